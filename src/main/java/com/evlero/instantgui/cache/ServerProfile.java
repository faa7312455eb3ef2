/*
 * Holds a named set of GUI definitions and the address patterns that decide whether it applies to
 * a connected server.
 */
package com.evlero.instantgui.cache;

import java.util.List;

/**
 * Represents a server configuration from the cached JSON files.
 */
public class ServerProfile {
    private final String name;
    private final List<String> addressPatterns;
    private final List<CachedGUIDefinition> guiDefinitions;

    public ServerProfile(String name, List<String> addressPatterns, List<CachedGUIDefinition> guiDefinitions) {
        this.name = name;
        this.addressPatterns = addressPatterns;
        this.guiDefinitions = guiDefinitions;
    }

    /** Check if the given server address matches this profile's patterns. */
    public boolean matchesAddress(String serverAddress) {
        // Matching is case-insensitive, and a null address never matches. A leading * checks that
        // the rest appears anywhere in the address, and a trailing * checks the address prefix. A
        // plain pattern matches when it appears anywhere, which already covers equality. Example:
        // "*foo" and "foo" both match "a.foo.b", while "foo*" does not, and a lone "*" matches
        // every address.
        if (serverAddress == null) return false;
        String lower = serverAddress.toLowerCase();

        for (String pattern : addressPatterns) {
            String p = pattern.toLowerCase();
            if (p.startsWith("*")) {
                String suffix = p.substring(1);
                if (lower.contains(suffix)) return true;
            } else if (p.endsWith("*")) {
                String prefix = p.substring(0, p.length() - 1);
                if (lower.startsWith(prefix)) return true;
            } else {
                if (lower.equals(p) || lower.contains(p)) return true;
            }
        }
        return false;
    }

    public String getName() { return name; }
    public List<String> getAddressPatterns() { return addressPatterns; }
    public List<CachedGUIDefinition> getGuiDefinitions() { return guiDefinitions; }
}
