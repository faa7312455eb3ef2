/*
 * Intercepts slot clicks on container screens before the click handler runs. When the live title
 * matches a cached GUI definition and that definition has a transition for the clicked slot
 * pointing at another cached definition, it opens the target as a local CachedChestScreen and
 * tells the packet handler about it. The click is never cancelled, so normal click handling still
 * follows this hook.
 */
package com.evlero.instantgui.mixin;

import com.evlero.instantgui.InstantGUI;
import com.evlero.instantgui.InstantGUIClient;
import com.evlero.instantgui.cache.CachedGUIDefinition;
import com.evlero.instantgui.cache.GUITransition;
import com.evlero.instantgui.screen.CachedChestScreen;

import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_310;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_465.class)
public class AbstractContainerScreenMixin {

    @Inject(method = "method_2383", at = @At("HEAD"))
    private void onSlotClicked(class_1735 slot, int slotId, int button, class_1713 type, CallbackInfo ci) {
        // Without a slot there is no slot index to look up a transition for.
        if (slot == null) return;

        // Clicks inside cached screens are handled by the screen itself
        if ((Object) this instanceof CachedChestScreen) return;

        InstantGUIClient mod = InstantGUIClient.getInstance();
        // Nothing happens while the mod instance is missing or disabled.
        if (mod == null || !mod.isEnabled()) return;

        class_465<?> self = (class_465<?>) (Object) this;
        String title = self.method_25440().getString();

        InstantGUI.LOGGER.info("MIXIN FIRED: slot={} title='{}'", slot.field_7874, title);

        // Find current definition
        CachedGUIDefinition matchedDef = findDefinitionByTitle(mod, title);

        if (matchedDef != null) {
            InstantGUI.LOGGER.info("MATCHED DEF: {}", matchedDef.getId());
            // Transitions are looked up by the slot's own index field, not by the slotId argument.
            GUITransition transition = matchedDef.getTransition(slot.field_7874);

            if (transition != null) {
                InstantGUI.LOGGER.info("FOUND TRANSITION TO: {}", transition.getTargetGuiId());

                // Sign transitions and transitions without a target id are only logged; nothing is
                // opened for them.
                if (!transition.isSignTransition() && transition.getTargetGuiId() != null) {
                    // Open the target GUI locally
                    CachedGUIDefinition targetDef = mod.getCacheManager().findById(transition.getTargetGuiId());
                    if (targetDef != null) {
                        InstantGUI.LOGGER.info("EXECUTING TRANSITION TO: {}", targetDef.getId());
                        class_310 client = class_310.method_1551();
                        // The screen switch and the packet handler notification are submitted
                        // together as one task to the client executor.
                        client.execute(() -> {
                            CachedChestScreen nextScreen = new CachedChestScreen(targetDef, client.field_1724);
                            client.method_1507(nextScreen);
                            mod.getPacketHandler().onCachedGUIOpened(targetDef);
                        });
                    } else {
                        InstantGUI.LOGGER.error("Target def was null!");
                    }
                } else {
                    InstantGUI.LOGGER.info("Transition is either a sign or has null target ID.");
                }
            } else {
                InstantGUI.LOGGER.info("No transition found for slot {}", slot.field_7874);
            }
        } else {
            InstantGUI.LOGGER.error("NO MATCHING DEF FOUND FOR TITLE: '{}'", title);
        }
    }

    private CachedGUIDefinition findDefinitionByTitle(InstantGUIClient mod, String title) {
        // Without an active profile there are no definitions to match, so the lookup yields null.
        if (mod.getCacheManager().getActiveProfile() == null) return null;

        // Strips a section sign followed by one code character from 0-9, a-f, k-o, r or x, in
        // either case, then trims. For example "§6Shop " becomes "Shop".
        String cleanTitle = title.replaceAll("§[0-9a-fA-Fk-orK-ORx]", "").trim();
        for (CachedGUIDefinition def : mod.getCacheManager().getActiveProfile().getGuiDefinitions()) {
            // Clean both to avoid mismatch from extra spaces or weird color codes
            String cleanDefTitle = def.getTitle().replaceAll("§[0-9a-fA-Fk-orK-ORx]", "")
                    .replaceAll("§#([0-9a-fA-F]{6})", "").trim();

            // The first definition in list order whose cleaned title matches is returned, and
            // later duplicates are never reached.
            if (cleanDefTitle.equals(cleanTitle)) {
                return def;
            }
        }
        return null;
    }
}
