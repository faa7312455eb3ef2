/*
 * Cancels outgoing container clicks addressed to container id -1 while the current screen is a
 * CachedChestScreen, and logs the blocked slot at debug level.
 */
package com.evlero.instantgui.mixin;

import com.evlero.instantgui.InstantGUI;
import com.evlero.instantgui.screen.CachedChestScreen;

import net.minecraft.class_1657;
import net.minecraft.class_1713;
import net.minecraft.class_310;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_636.class)
public class MultiPlayerGameModeMixin {

    @Inject(method = "method_2906", at = @At("HEAD"), cancellable = true)
    private void onInventoryClick(int containerId, int slotId, int button, class_1713 type, class_1657 player, CallbackInfo ci) {
        // Block clicks on container ID -1 while a cached screen is shown
        if (containerId == -1) {
            // Both conditions must hold: a -1 click with any other screen open, or a click for any
            // other id, is sent as normal.
            class_310 client = class_310.method_1551();
            if (client.field_1755 instanceof CachedChestScreen) {
                InstantGUI.LOGGER.debug("Blocked server click on cached GUI: slot {}", slotId);
                ci.cancel();
            }
        }
    }
}
