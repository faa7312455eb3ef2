/*
 * Runs the mod end to end: play() starts a separate JVM running
 * net.fabricmc.loader.launch.Launcher on the test classpath, inside a per-test temporary
 * directory, and writes the given console commands to its stdin. It then closes stdin and returns
 * everything the process printed. Each test searches that transcript for log, screen and server
 * lines, or reads config/instantgui.json under the directory. Because the directory is new for
 * every test, a run starts without a config file unless the test writes one first or calls play()
 * twice.
 */
package com.evlero.instantgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job as a user plays it: the stand-in host started in its own JVM, fed console lines. */
class ConsoleJobsTest {

    /**
     * JUnit gives each test method a new directory, which becomes the child's working directory,
     * so a config written here never carries over to another test.
     */
    @TempDir
    Path dir;

    private String play(String... lines) throws IOException, InterruptedException {
        // Prefers the classpath that Surefire records in surefire.test.class.path, because in a
        // forked Surefire run java.class.path may name only its booter jar.
        String classpath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        // Starts the java binary of the running JDK; merging stderr into stdout puts stack traces
        // into the transcript, where the Exception check below sees them.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", classpath, "net.fabricmc.loader.launch.Launcher")
                .directory(dir.toFile()).redirectErrorStream(true).start();
        process.getOutputStream().write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
        // Closing stdin gives the child end of input; readAllBytes then waits until the child
        // closes its output, so the transcript is complete.
        process.getOutputStream().close();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        assertFalse(output.contains("Exception"), output);
        return output;
    }

    @Test
    void startInitializesTheModAndWritesTheDefaultConfig() throws Exception {
        String out = play();
        assertTrue(out.contains("InstantGUI initialized!"), out);
        assertTrue(out.contains("Loaded 1 server profiles with GUI definitions"), out);
        String config = Files.readString(dir.resolve("config/instantgui.json"));
        assertTrue(config.contains("\"enabled\": true") && config.contains("\"debugMode\": false"), config);
    }

    @Test
    void connectMatchesAProfileByAddressAndDisconnectClearsIt() throws Exception {
        // The first modmenu and screen run while connected and the second after disconnect, so the
        // profile line appears exactly once; /shop on the unmatched address opens no cached
        // screen, and none opens later.
        String out = play("connect example.org", "chat /shop", "connect mc.DonutSMP.net:25566", "modmenu", "screen",
                "disconnect", "modmenu", "screen");
        assertTrue(out.contains("No GUI cache profile matched for server: example.org"), out);
        assertTrue(out.contains("Matched server profile: DonutSMP"), out);
        assertEquals(1, count(out, "Current server profile: §fDonutSMP"), out);
        assertEquals(0, count(out, "CachedChestScreen"), out);
    }

    @Test
    void toggleKeyTurnsTheModOffAndOn() throws Exception {
        // Key code 74 is pressed twice, and only the /shop sent after the second press, once the
        // mod is enabled again, opens a cached screen, hence a count of one.
        String out = play("connect donutsmp.net", "key 74", "chat /shop", "key 74", "chat /shop");
        assertTrue(out.contains("[action bar] \"§e[InstantGUI] §cDisabled\""), out);
        assertTrue(out.contains("[action bar] \"§e[InstantGUI] §aEnabled\""), out);
        assertEquals(1, count(out, "[screen] CachedChestScreen \"Shop\""), out);
    }

    @Test
    void commandOpensTheCachedScreenAndStillGoesToTheServer() throws Exception {
        String out = play("connect donutsmp.net", "chat /shop", "screen");
        // The expected order: the command is sent to the server first, then the screen is cleared,
        // then the cached screen opens.
        assertTrue(out.contains("-> server: command shop\n[screen] none\n[screen] CachedChestScreen \"Shop\""), out);
        assertTrue(out.contains("slot 0: minecraft:gray_stained_glass_pane x1 name \" \""), out);
        assertTrue(out.contains("slot 11: minecraft:grass_block x1 name \"<#55FF55,bold>Blocks</>\"\n"
                + "      lore \"<#AAAAAA>Building blocks</>\""), out);
        assertFalse(out.contains("slot 10:"), out);
        assertTrue(out.contains("text \"Cached\" at 261,24 colour #FFAA00 shadow"), out);
    }

    @Test
    void serverScreenShowsWhenNoClickIsQueued() throws Exception {
        String out = play("connect donutsmp.net", "chat /shop", "open 5 generic_9x3 §6§lShop", "screen");
        assertTrue(out.contains("letting it show (no queued clicks)"), out);
        assertTrue(out.contains("> screen\nclass_476 \"<gold,bold>Shop</>\""), out);
    }

    @Test
    void transitionFromCachedScreenHidesTheServerScreenAndReplaysTheClick() throws Exception {
        // Trace: /shop opens the cached Shop, and click 11 opens the cached Shop - Blocks and
        // queues one click. The server's container 5 is then hidden, its item packet is never
        // printed, and the queued click is replayed on container 5 slot 11. The queue is now
        // empty, so container 6 is shown.
        String out = play("connect donutsmp.net", "chat /shop", "click 11", "open 5 generic_9x3 §6§lShop",
                "items 5 11=minecraft:grass_block", "open 6 generic_9x6 Shop - Blocks", "screen");
        assertTrue(out.contains("(queue size: 1)\n[screen] CachedChestScreen \"Shop - Blocks\""), out);
        assertTrue(out.contains("Suppressing server GUI (container 5"), out);
        assertTrue(out.contains("-> server: click container 5 slot 11 button 0 field_7790\n"
                + "[screen] CachedChestScreen \"Shop - Blocks\""), out);
        assertFalse(out.contains("[contents] container 5"), out);
        assertTrue(out.contains("> screen\nclass_476 \"Shop - Blocks\""), out);
    }

    @Test
    void transitionFromServerScreenOpensTheCachedTargetAndSendsTheClick() throws Exception {
        String out = play("connect donutsmp.net", "open 5 generic_9x3 §6§lShop", "click 11");
        assertTrue(out.contains("-> server: click container 5 slot 11 button 0 field_7790\n"
                + "[screen] CachedChestScreen \"Shop - Blocks\""), out);
    }

    @Test
    void closingACachedScreenReopensItsParentOrEndsTheWait() throws Exception {
        // click 11 moves to Shop - Blocks; its first close reopens the cached parent Shop and the
        // second close leaves no screen. After that the server's container 7 is shown rather than
        // hidden, so closing ended the wait the click had started.
        String out = play("connect donutsmp.net", "chat /shop", "click 11", "close", "close", "open 7 generic_9x3 Shop", "screen");
        assertTrue(out.contains("reopening parent: shop\n[screen] none\n[screen] CachedChestScreen \"Shop\"\n"
                + "> close\n[screen] none\n"), out);
        assertTrue(out.contains("> screen\nclass_476"), out);
        assertEquals(0, count(out, "Suppressing server GUI"), out);
    }

    @Test
    void closingAServerScreenWithOnCloseOpensTheCachedParent() throws Exception {
        String out = play("connect donutsmp.net", "open 6 generic_9x6 §aShop - Blocks", "close");
        assertTrue(out.contains("> close\n-> server: close container 6\n"), out);
        assertTrue(out.contains("opening cached parent: shop\n[screen] CachedChestScreen \"Shop\""), out);
    }

    @Test
    void clicksInACachedScreenNeverReachTheServer() throws Exception {
        String out = play("connect donutsmp.net", "chat /shop", "click 13", "click 15 1");
        assertEquals(0, count(out, "-> server: click"), out);
    }

    @Test
    void signEditorFromTheServerPassesUntouched() throws Exception {
        String out = play("connect donutsmp.net", "sign");
        assertTrue(out.contains("> sign\n[sign editor] opened"), out);
        assertFalse(out.contains("Server sign editor arrived"), out);
    }

    @Test
    void debugModeDumpsServerScreensAndContents() throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/instantgui.json"), "{\"enabled\": true, \"debugMode\": true}");
        String out = play("connect donutsmp.net", "chat /shop", "click 11", "open 5 generic_9x3 §6§lShop",
                "items 5 11=minecraft:grass_block", "open 6 generic_9x3 §6§lShop",
                "items 6 2=minecraft:stone*64,§fStone,§7Price: §a$1");
        assertTrue(out.contains("[DEBUG] SUPPRESSED server GUI: title='Shop', container=5"), out);
        assertFalse(out.contains("[contents] container 5") || out.contains("(Container 5)"), out);
        assertTrue(out.contains("[DEBUG] Title: '§6§lShop'"), out);
        assertTrue(out.contains("[DEBUG] Container Type: generic_9x3 (ID: 2)"), out);
        assertTrue(out.contains("[contents] container 6 filled"), out);
        assertTrue(out.contains("\"2\": { \"item\": \"minecraft:stone\", \"name\": \"§fStone\", "
                + "\"lore\": [\"§7Price: §a$1\"], \"count\": 64 },"), out);
    }

    @Test
    void configScreenSavesItsTogglesForTheNextStart() throws Exception {
        // modmenu and screen print the entries before entry 3 is toggled, hence OFF; save writes
        // the file, and the second play() in the same directory must start with debug mode on.
        String out = play("modmenu", "screen", "toggle 3", "save");
        assertTrue(out.contains("3. \"Debug Mode\": OFF (default OFF)"), out);
        assertTrue(out.contains("\"§aDonutSMP §7(3 GUIs, *donutsmp.net)\""), out);
        assertTrue(Files.readString(dir.resolve("config/instantgui.json")).contains("\"debugMode\": true"));
        assertTrue(play("connect donutsmp.net", "open 3 generic_9x3 Shop").contains("[DEBUG] === GUI OPENED ==="));
    }

    private static int count(String text, String part) {
        // split with limit -1 keeps trailing empty pieces, so pieces minus one counts
        // non-overlapping matches: "aXbX" split on "X" gives a, b and an empty piece, so the count
        // is 2, whereas without -1 it would be 1. Pattern.quote keeps characters such as [ and .
        // literal.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }
}
