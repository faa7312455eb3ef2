/*
 * Sees the server's sign-editor packet before the listener handles it. When the packet handler is
 * waiting for a sign, it tells the handler that the sign has arrived. The packet is never
 * cancelled, so the listener still processes it afterwards.
 */
package com.evlero.instantgui.mixin;

import com.evlero.instantgui.InstantGUI;
import com.evlero.instantgui.InstantGUIClient;

import net.minecraft.class_2693;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
public class SignEditorMixin {

    @Inject(method = "method_11108", at = @At("HEAD"))
    private void onOpenSignEditor(class_2693 packet, CallbackInfo ci) {
        InstantGUIClient mod = InstantGUIClient.getInstance();
        if (mod == null || !mod.isEnabled()) return;

        if (mod.getPacketHandler().isExpectingSign()) {
            InstantGUI.LOGGER.info("Server sign editor arrived, replacing cached sign");
            mod.getPacketHandler().onSignArrived();
        }
    }
}
