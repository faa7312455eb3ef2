/*
 * Checks how a profile is chosen by server address and how GUIs are found by command, transition
 * and id, against the definitions that loadDefinitions reads, whose DonutSMP profile holds shop,
 * shop_blocks and auction. connected() loads before connecting, so onServerConnect has profiles to
 * match.
 */
package com.evlero.instantgui.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Runs on the shipped definitions file. */
class GUICacheManagerTest {

    private static GUICacheManager connected(String address) {
        GUICacheManager manager = new GUICacheManager();
        manager.loadDefinitions();
        manager.onServerConnect(address);
        return manager;
    }

    private static String id(CachedGUIDefinition def) {
        return def == null ? null : def.getId();
    }

    @Test
    void addressPatternsMatchSuffixPrefixAndPlainTextIgnoringCase() {
        // *.example.net matches a suffix even with the /ip:port tail, hub* matches only a prefix
        // (so myhub.org fails), and Lobby matches anywhere; case is ignored and null never
        // matches.
        ServerProfile profile = new ServerProfile("p", List.of("*.example.net", "hub*", "Lobby"), List.of());
        assertTrue(profile.matchesAddress("Play.Example.NET/1.2.3.4:25565"));
        assertTrue(profile.matchesAddress("hub.other.org"));
        assertTrue(profile.matchesAddress("the-lobby.org"));
        assertFalse(profile.matchesAddress("myhub.org"));
        assertFalse(profile.matchesAddress(null));
    }

    @Test
    void connectPicksTheMatchingProfileOrNone() {
        // Reconnecting to an address that no profile matches clears the active profile, after
        // which every lookup returns null.
        GUICacheManager manager = connected("donutsmp.net/<unresolved>:25565");
        assertEquals("DonutSMP", manager.getActiveProfile().getName());
        manager.onServerConnect("example.org");
        assertNull(manager.getActiveProfile());
        assertNull(manager.findByCommand("/shop"));
        assertNull(manager.findById("shop"));
        assertNull(manager.findByTransition("shop", 11));
    }

    @Test
    void findByCommandExactSoftAndExcluded() {
        GUICacheManager manager = connected("play.donutsmp.net");
        // Commands match ignoring case and the leading slash, but extra arguments break the shop
        // match; auction also matches /ahelp, yet its exclusion catches /AH Sell 100.
        assertEquals("shop", id(manager.findByCommand("/SHOP")));
        assertEquals("shop", id(manager.findByCommand("shop")));
        assertNull(manager.findByCommand("/shop 2"));
        assertEquals("auction", id(manager.findByCommand("/ah")));
        assertEquals("auction", id(manager.findByCommand("/ahelp")));
        assertNull(manager.findByCommand("/AH Sell 100"));
        manager.onServerDisconnect();
        assertNull(manager.findByCommand("/shop"));
    }

    @Test
    void findByTransitionAndById() {
        GUICacheManager manager = connected("play.donutsmp.net");
        // Only the listed slot of the listed GUI leads on, and ids match case-sensitively.
        assertEquals("shop_blocks", id(manager.findByTransition("shop", 11)));
        assertNull(manager.findByTransition("shop", 12));
        assertNull(manager.findByTransition("auction", 11));
        assertEquals("auction", id(manager.findById("auction")));
        assertNull(manager.findById("SHOP"));
    }
}
