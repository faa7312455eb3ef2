/*
 * Forwards every chat input starting with "/" to the command interceptor before the chat screen
 * handles it, but only while the mod exists and is enabled. The message is passed through
 * unchanged and never cancelled.
 */
package com.evlero.instantgui.mixin;

import com.evlero.instantgui.InstantGUIClient;

import net.minecraft.class_408;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_408.class)
public class ChatScreenMixin {

    @Inject(method = "method_44056", at = @At("HEAD"))
    private void onChatInput(String message, boolean addToHistory, CallbackInfo ci) {
        if (message.startsWith("/")) {
            InstantGUIClient mod = InstantGUIClient.getInstance();
            if (mod != null && mod.isEnabled()) {
                mod.getCommandInterceptor().onCommand(message);
            }
        }
    }
}
