/*
 * Checks outgoing commands against the cache manager. On a match, it shows the cached chest screen
 * at once and tells the packet handler to expect the server's real GUI. Chat text is checked only
 * when it begins with a slash, and nothing is matched while the mod is disabled.
 */
package com.evlero.instantgui.handler;

import com.evlero.instantgui.InstantGUI;
import com.evlero.instantgui.InstantGUIClient;
import com.evlero.instantgui.cache.CachedGUIDefinition;
import com.evlero.instantgui.cache.GUICacheManager;
import com.evlero.instantgui.screen.CachedChestScreen;

import net.minecraft.class_310;

public class CommandInterceptor {

    private final InstantGUIClient mod;

    public CommandInterceptor(InstantGUIClient mod) {
        this.mod = mod;
    }

    public boolean onCommand(String command) {
        if (!mod.isEnabled()) return false;

        GUICacheManager cacheManager = mod.getCacheManager();
        CachedGUIDefinition def = cacheManager.findByCommand(command);

        if (def != null) {
            InstantGUI.LOGGER.info("Command '{}' matched cached GUI: {}", command, def.getId());
            openCachedGUI(def);
            return true; // Cancel the command
        }

        return false;
    }

    public boolean onChatMessage(String message) {
        // The slash is kept, so findByCommand receives the full text, such as "/menu".
        if (message.startsWith("/")) {
            return onCommand(message);
        }
        return false;
    }

    private void openCachedGUI(CachedGUIDefinition def) {
        class_310 client = class_310.method_1551();
        // If this returns early, onCommand has still returned true, so the command is treated as
        // handled while no screen opens.
        if (client.field_1724 == null) return;

        // Open cached screen on client thread
        client.execute(() -> {
            CachedChestScreen screen = new CachedChestScreen(def, client.field_1724);
            client.method_1507(screen);

            // Notify packet handler that we're expecting a real GUI
            mod.getPacketHandler().onCachedGUIOpened(def);

            if (mod.getConfig().showNotifications) {
                InstantGUI.LOGGER.debug("Opened cached GUI: {} ({})", def.getId(), def.getTitle());
            }
        });
    }
}
