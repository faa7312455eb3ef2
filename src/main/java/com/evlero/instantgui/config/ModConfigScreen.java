/*
 * Builds the settings screen from two categories. General has three toggles that start from the
 * current config values and write back through their save consumers. Loaded Profiles lists each
 * server profile held by the cache manager, shows a hint when there are none, and names the active
 * profile if one is set. With no client instance, the toggles edit a fresh default config and the
 * profiles category stays empty.
 */
package com.evlero.instantgui.config;

import com.evlero.instantgui.InstantGUIClient;
import com.evlero.instantgui.cache.GUICacheManager;
import com.evlero.instantgui.cache.ServerProfile;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ModConfigScreen {

    public static class_437 create(class_437 parent) {
        // The save consumers below write the config object in memory; the saving runnable then
        // writes it to its file.
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43471("instantgui.config.title"))
                .setSavingRunnable(() -> AutoConfig.getConfigHolder(ModConfig.class).save());

        ConfigEntryBuilder entryBuilder = builder.entryBuilder();
        InstantGUIClient mod = InstantGUIClient.getInstance();
        // When no client instance exists, the toggles bind to this new default ModConfig, so their
        // save consumers change only this local object.
        ModConfig config = mod != null ? mod.getConfig() : new ModConfig();

        ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43470("General"));

        general.addEntry(entryBuilder.startBooleanToggle(
                class_2561.method_43471("instantgui.config.enabled"), config.enabled)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("instantgui.config.enabled.tooltip"))
                .setSaveConsumer(val -> config.enabled = val)
                .build());

        general.addEntry(entryBuilder.startBooleanToggle(
                class_2561.method_43471("instantgui.config.show_notifications"), config.showNotifications)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("instantgui.config.show_notifications.tooltip"))
                .setSaveConsumer(val -> config.showNotifications = val)
                .build());

        general.addEntry(entryBuilder.startBooleanToggle(
                class_2561.method_43471("instantgui.config.debug_mode"), config.debugMode)
                .setDefaultValue(false)
                .setTooltip(class_2561.method_43471("instantgui.config.debug_mode.tooltip"))
                .setSaveConsumer(val -> config.debugMode = val)
                .build());

        // The category is created even without a client instance, so it can appear with no
        // entries.
        ConfigCategory profilesCategory = builder.getOrCreateCategory(class_2561.method_43470("Loaded Profiles"));

        if (mod != null) {
            GUICacheManager cacheManager = mod.getCacheManager();
            for (ServerProfile profile : cacheManager.getServerProfiles()) {
                // Section-sign codes colour the line: the name in green, then in grey the count of
                // GUI definitions and the address patterns joined by commas, for example "Hub (3
                // GUIs, a, b)".
                profilesCategory.addEntry(entryBuilder.startTextDescription(
                        class_2561.method_43470("§a" + profile.getName() + " §7(" + profile.getGuiDefinitions().size() + " GUIs, " +
                                String.join(", ", profile.getAddressPatterns()) + ")"))
                        .build());
            }

            // Checked after the loop, so the hint is added only when the loop added no entries.
            if (cacheManager.getServerProfiles().isEmpty()) {
                profilesCategory.addEntry(entryBuilder.startTextDescription(
                        class_2561.method_43470("§7No GUI profiles loaded. Add JSON files to config/instantgui/gui_definitions/"))
                        .build());
            }

            // Added after the list, so the active profile line is the last entry, and it is left
            // out when no profile is active.
            ServerProfile active = cacheManager.getActiveProfile();
            if (active != null) {
                profilesCategory.addEntry(entryBuilder.startTextDescription(
                        class_2561.method_43470("§eCurrent server profile: §f" + active.getName()))
                        .build());
            }
        }

        return builder.build();
    }
}
