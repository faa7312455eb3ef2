/*
 * Holds the server profiles read from the bundled JSON definition files and tracks which one
 * applies to the current connection. loadDefinitions fills the profile list at client start.
 * onServerConnect then picks the first profile whose address patterns match, and
 * onServerDisconnect clears it. The findBy lookups search only the active profile's definitions in
 * file order. They return null whenever no profile is active or nothing matches, so callers must
 * handle null.
 */
package com.evlero.instantgui.cache;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evlero.instantgui.InstantGUI;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Manages loading GUI definitions locally and matching against server profiles.
 * Supports built-in JSON configurations.
 */
public class GUICacheManager {
    private final List<ServerProfile> serverProfiles = new ArrayList<>();
    private ServerProfile activeProfile = null;

    /** Built-in GUI definition filenames to load from mod resources. */
    private final String[] BUILT_IN_FILES = {
            "donutsmp.json"
    };

    /** Load all GUI definitions (cloud or builtin fallback). */
    public void loadDefinitions() {
        // Clearing first makes a repeat call replace the profiles instead of appending duplicates.
        serverProfiles.clear();

        boolean cloudSuccess = loadFromCloud();

        if (!cloudSuccess) {
            InstantGUI.LOGGER.info("Cloud fetch disabled or failed. Falling back to built-in files.");
            loadFromBuiltIn();
        }

        InstantGUI.LOGGER.info("Loaded {} server profiles with GUI definitions", serverProfiles.size());
    }

    private boolean loadFromCloud() {
        return false;
    }

    private void loadFromBuiltIn() {
        for (String fileName : BUILT_IN_FILES) {
            // Files are read from the mod's resources under this folder; a missing file is logged
            // and the loop moves on to the next name.
            String path = "/assets/instantgui/gui_definitions/" + fileName;
            try (InputStream is = getClass().getResourceAsStream(path)) {
                if (is != null) {
                    String content = new String(is.readAllBytes(), StandardCharsets.UTF_8);
                    loadFromJsonString(content, fileName + " (builtin)");
                } else {
                    InstantGUI.LOGGER.warn("Could not find builtin file: {}", path);
                }
            } catch (Exception e) {
                // A read error affects only this file; the remaining names are still tried.
                InstantGUI.LOGGER.error("Failed to read builtin GUI definition: {}", fileName, e);
            }
        }
    }

    private void loadFromJsonString(String json, String source) {
        try {
            // Expected layout: a root object with a server_profiles array whose entries each carry
            // name, address_patterns and gui_definitions.
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            JsonArray profiles = root.getAsJsonArray("server_profiles");

            for (JsonElement pe : profiles) {
                JsonObject profileObj = pe.getAsJsonObject();
                String name = profileObj.get("name").getAsString();

                List<String> patterns = new ArrayList<>();
                for (JsonElement ap : profileObj.getAsJsonArray("address_patterns")) {
                    patterns.add(ap.getAsString());
                }

                List<CachedGUIDefinition> defs = new ArrayList<>();
                for (JsonElement ge : profileObj.getAsJsonArray("gui_definitions")) {
                    defs.add(CachedGUIDefinition.fromJson(ge.getAsJsonObject()));
                }

                serverProfiles.add(new ServerProfile(name, patterns, defs));
                InstantGUI.LOGGER.info("Loaded server profile '{}' from {} with {} GUI definitions",
                        name, source, defs.size());
            }
        } catch (Exception e) {
            // One exception ends this file's parse: profiles added before the failure stay loaded,
            // while the failing profile and any after it are lost.
            InstantGUI.LOGGER.error("Failed to parse JSON from {}: {}", source, e.getMessage());
        }
    }

    /** Called when player connects to a server. Detects the matching profile. */
    public void onServerConnect(String address) {
        // Reset first so a server with no matching pattern keeps no stale profile from a previous
        // connection. Profiles are tried in load order and the first match wins.
        activeProfile = null;

        for (ServerProfile profile : serverProfiles) {
            if (profile.matchesAddress(address)) {
                activeProfile = profile;
                InstantGUI.LOGGER.info("Matched server profile: {}", profile.getName());
                return;
            }
        }

        InstantGUI.LOGGER.info("No GUI cache profile matched for server: {}", address);
    }

    /** Called when player disconnects from a server. */
    public void onServerDisconnect() {
        activeProfile = null;
    }

    /** Find a cached GUI definition by the chat command that triggers it. */
    public CachedGUIDefinition findByCommand(String command) {
        if (activeProfile == null) return null;
        // Example: "ah" becomes "/ah". The lowercased copy serves the prefix checks, while
        // equalsIgnoreCase handles exact triggers.
        String cmd = command.startsWith("/") ? command : "/" + command;
        String cmdLower = cmd.toLowerCase();

        for (CachedGUIDefinition def : activeProfile.getGuiDefinitions()) {
            boolean excluded = false;
            // Exclusions apply per definition. With exclusion "/ah sell" and soft trigger "/ah",
            // the command "/ah sell 5" skips that definition, but later definitions are still
            // tried.
            for (String exclude : def.getExcludeCommands()) {
                if (cmdLower.startsWith(exclude)) {
                    excluded = true;
                    break;
                }
            }
            if (excluded) continue;

            for (CachedGUIDefinition.TriggerEntry trigger : def.getTriggers()) {
                if (!"command".equals(trigger.type)) continue;

                if (trigger.soft) {
                    // Soft triggers are plain prefix matches, so "/ah" also matches "/ah 2" and
                    // "/ahx".
                    if (cmdLower.startsWith(trigger.value.toLowerCase())) {
                        return def;
                    }
                } else {
                    // Non-soft triggers need the whole command to match, ignoring case, so "/ah 2"
                    // does not match "/ah".
                    if (cmd.equalsIgnoreCase(trigger.value)) {
                        return def;
                    }
                }
            }
        }
        return null;
    }

    /** Find a cached GUI definition by a transition click from another GUI. */
    public CachedGUIDefinition findByTransition(String fromGuiId, int fromSlot) {
        if (activeProfile == null) return null;
        for (CachedGUIDefinition def : activeProfile.getGuiDefinitions()) {
            for (CachedGUIDefinition.TriggerEntry trigger : def.getTriggers()) {
                // Only transition triggers naming this GUI id and slot count; the first such
                // definition in file order is returned.
                if ("transition".equals(trigger.type)
                        && fromGuiId.equals(trigger.fromGui)
                        && fromSlot == trigger.fromSlot) {
                    return def;
                }
            }
        }
        return null;
    }

    /** Find a cached GUI definition by its ID. */
    public CachedGUIDefinition findById(String id) {
        if (activeProfile == null) return null;
        for (CachedGUIDefinition def : activeProfile.getGuiDefinitions()) {
            // Ids are compared exactly; with duplicate ids the first definition in file order is
            // returned.
            if (def.getId().equals(id)) return def;
        }
        return null;
    }

    public ServerProfile getActiveProfile() { return activeProfile; }
    public List<ServerProfile> getServerProfiles() { return serverProfiles; }
}
