package com.evlero.instantgui;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * InstantGUI - Main common mod entrypoint.
 * Eliminates GUI loading delay by caching GUI definitions locally
 * and pre-building inventory screens on the client side.
 */
public class InstantGUI implements ModInitializer {

    /**
     * Also names the shared logger below, so every log line from this mod is tagged with this id.
     */
    public static final String MOD_ID = "instantgui";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("InstantGUI initialized!");
    }
}
