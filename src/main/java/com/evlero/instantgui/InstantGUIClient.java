/*
 * Client entry point that builds the config, GUI cache, click queue, command interceptor and
 * packet handler, then loads the GUI definitions before any server is joined. Join events record
 * the connection's remote address and let the cache pick a matching server profile. Disconnect
 * events clear the address, the active profile and the click queue. Each end-of-tick step handles
 * the toggle key and then advances the click queue. Other components reach this object through the
 * static instance, which is null until onInitializeClient runs.
 */
package com.evlero.instantgui;

import com.evlero.instantgui.cache.GUICacheManager;
import com.evlero.instantgui.config.ModConfig;
import com.evlero.instantgui.handler.ClickQueueManager;
import com.evlero.instantgui.handler.CommandInterceptor;
import com.evlero.instantgui.handler.PacketHandler;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;

/**
 * Client-side initializer for InstantGUI.
 * Sets up the GUI cache manager, server detection, key bindings, and config.
 */
public class InstantGUIClient implements ClientModInitializer {

    private static InstantGUIClient instance;

    private GUICacheManager cacheManager;
    private CommandInterceptor commandInterceptor;
    private PacketHandler packetHandler;
    private ClickQueueManager clickQueueManager;
    private ModConfig config;
    private class_304 toggleKey;

    private boolean enabled = true;

    private String currentServerAddress = null;

    @Override
    public void onInitializeClient() {
        // Assigned before anything else so getInstance returns this object for any code reached
        // during the rest of initialization.
        instance = this;

        // Register config
        AutoConfig.register(ModConfig.class, GsonConfigSerializer::new);
        // The toggle key writes to this held config object; nothing in this class saves it back.
        config = AutoConfig.getConfigHolder(ModConfig.class).getConfig();

        // Initialize managers
        cacheManager = new GUICacheManager();
        clickQueueManager = new ClickQueueManager();
        commandInterceptor = new CommandInterceptor(this);
        packetHandler = new PacketHandler(this);

        // Load GUI definitions
        cacheManager.loadDefinitions();

        // Register key toggle (default key: J)
        toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.instantgui.toggle",
                74,
                class_304.class_11900.field_62556
        ));

        // Register server connect/disconnect handlers
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // Get server address from the handler's connection
            if (handler.method_48296() != null && handler.method_48296().method_10755() != null) {
                // This is the remote address's string form, and it is exactly what
                // ServerProfile.matchesAddress tests. If the connection or its address is null,
                // the previous value stays and no profile is selected.
                currentServerAddress = handler.method_48296().method_10755().toString();
                InstantGUI.LOGGER.info("Connected to server: {}", currentServerAddress);
                cacheManager.onServerConnect(currentServerAddress);
            }
        });

        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            // Resets all per-server state so a later join starts with no address, no active
            // profile and an empty click queue.
            currentServerAddress = null;
            cacheManager.onServerDisconnect();
            clickQueueManager.clearQueue();
        });

        // Register tick handler for key toggle and click queue
        ClientTickEvents.END_CLIENT_TICK.register(this::onTick);
    }

    private void onTick(class_310 client) {
        // With no player present, neither the toggle key nor the click queue is processed.
        if (client.field_1724 == null) return;

        // Check toggle key
        while (toggleKey.method_1436()) {
            // Each registered press flips the flag and mirrors it into the config, so both flags
            // agree after a toggle.
            enabled = !enabled;
            config.enabled = enabled;

            String status = enabled ? "§aEnabled" : "§cDisabled";
            client.field_1724.method_7353(
                    class_2561.method_43470("§e[InstantGUI] " + status),
                    true // action bar
            );
        }

        // Process click queue
        clickQueueManager.tick(client);
    }

    public static InstantGUIClient getInstance() {
        return instance;
    }

    public GUICacheManager getCacheManager() {
        return cacheManager;
    }

    public CommandInterceptor getCommandInterceptor() {
        return commandInterceptor;
    }

    public PacketHandler getPacketHandler() {
        return packetHandler;
    }

    public ClickQueueManager getClickQueueManager() {
        return clickQueueManager;
    }

    public ModConfig getConfig() {
        return config;
    }

    /**
     * True only when both the key-driven flag and the config flag are set.
     */
    public boolean isEnabled() {
        return enabled && config.enabled;
    }

    public String getCurrentServerAddress() {
        return currentServerAddress;
    }

    public void setCurrentServerAddress(String address) {
        this.currentServerAddress = address;
    }
}
