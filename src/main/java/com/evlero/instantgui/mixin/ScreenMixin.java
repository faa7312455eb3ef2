/*
 * Hooks the close method of screens. For a container screen whose title matches a cached
 * definition with an on-close target, it cancels the normal close, closes the player's container
 * and opens the parent as a CachedChestScreen, notifying the packet handler. Other screens,
 * CachedChestScreens, unmatched titles and unresolvable parent ids all close normally.
 */
package com.evlero.instantgui.mixin;

import com.evlero.instantgui.InstantGUI;
import com.evlero.instantgui.InstantGUIClient;
import com.evlero.instantgui.cache.CachedGUIDefinition;
import com.evlero.instantgui.screen.CachedChestScreen;

import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_437.class)
public class ScreenMixin {

    @Inject(method = "method_25419", at = @At("HEAD"), cancellable = true)
    private void onScreenClose(CallbackInfo ci) {
        InstantGUIClient mod = InstantGUIClient.getInstance();
        if (mod == null || !mod.isEnabled()) return;

        class_437 self = (class_437) (Object) this;
        // Screens outside the container screen type are never intercepted.
        if (!(self instanceof class_465)) return;

        // Don't intercept cached screens — they close normally
        if (self instanceof CachedChestScreen) return;

        String title = self.method_25440().getString();

        // Find the parent GUI to open when this one closes
        CachedGUIDefinition matchedDef = findDefinitionByTitle(mod, title);
        if (matchedDef != null && matchedDef.getOnCloseGuiId() != null) {
            String parentId = matchedDef.getOnCloseGuiId();
            CachedGUIDefinition parentDef = mod.getCacheManager().findById(parentId);

            if (parentDef != null) {
                InstantGUI.LOGGER.info("Server GUI '{}' closed, opening cached parent: {}", title, parentId);
                
                // Intercept the close to open the parent instead
                ci.cancel();
                
                // Because the normal close is cancelled, the player-side container close is
                // invoked directly here instead.
                class_310 client = class_310.method_1551();
                // Close the server container
                if (client.field_1724 != null) {
                    client.field_1724.method_7346();
                }
                
                // The player is read again inside the task, not taken from the null check above.
                client.execute(() -> {
                    CachedChestScreen parentScreen =
                        new CachedChestScreen(parentDef, client.field_1724);
                    client.method_1507(parentScreen);
                    mod.getPacketHandler().onCachedGUIOpened(parentDef);
                });
            }
        }
    }

    /**
     * Matches the same way as the slot-click hook. Legacy codes are stripped from the live title,
     * and both legacy and §#RRGGBB codes from each definition title. The first equal match in the
     * active profile is returned, and null is returned when there is no profile.
     */
    private CachedGUIDefinition findDefinitionByTitle(InstantGUIClient mod, String title) {
        if (mod.getCacheManager().getActiveProfile() == null) return null;

        String cleanTitle = title.replaceAll("§[0-9a-fA-Fk-orK-ORx]", "").trim();
        for (CachedGUIDefinition def : mod.getCacheManager().getActiveProfile().getGuiDefinitions()) {
            String cleanDefTitle = def.getTitle().replaceAll("§[0-9a-fA-Fk-orK-ORx]", "")
                    .replaceAll("§#([0-9a-fA-F]{6})", "").trim();

            if (cleanDefTitle.equals(cleanTitle)) {
                return def;
            }
        }
        return null;
    }
}
