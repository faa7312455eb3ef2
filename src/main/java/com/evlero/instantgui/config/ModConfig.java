/*
 * Holds the mod's three boolean settings, saved under the name "instantgui": the mod on or off
 * switch, notifications, and debug mode.
 */
package com.evlero.instantgui.config;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;

@Config(name = "instantgui")
public class ModConfig implements ConfigData {

    @ConfigEntry.Gui.Tooltip
    public boolean enabled = true;

    @ConfigEntry.Gui.Tooltip
    public boolean showNotifications = true;

    @ConfigEntry.Gui.Tooltip
    public boolean debugMode = false;
}
