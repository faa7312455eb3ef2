// Stand-in for Fabric API's KeyBindingHelper, a small working replacement: see README.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    /** A key binding is live once made; this hands it back. */
    public static class_304 registerKeyBinding(class_304 binding) {
        // Nothing is recorded; Fabric API adds the binding to the game's key options.
        return binding;
    }
}
