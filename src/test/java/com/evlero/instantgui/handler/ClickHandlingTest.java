/*
 * Exercises PacketHandler and ClickQueueManager in-process. Before each test the client's
 * field_1761 is replaced by a class_636 whose method_2906 records container:slot:button into sent
 * instead of sending, so assertions see exactly which clicks would leave, and on which container.
 * PacketHandler's replays reach sent only after client.tick(), which is why tests tick between
 * screen openings.
 */
package com.evlero.instantgui.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evlero.instantgui.InstantGUIClient;
import com.evlero.instantgui.cache.CachedGUIDefinition;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1713;
import net.minecraft.class_310;
import net.minecraft.class_636;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** PacketHandler's and ClickQueueManager's decisions, with the clicks that reach the server recorded. */
class ClickHandlingTest {

    /**
     * A fresh list for each test, because JUnit creates a new instance per test method.
     */
    private final List<String> sent = new ArrayList<>();
    private final class_310 client = class_310.method_1551();
    private final CachedGUIDefinition shop = CachedGUIDefinition.fromJson(JsonParser.parseString(
            "{\"id\": \"shop\", \"container\": {\"type\": \"generic_9x3\", \"title\": \"Shop\"},"
                    + "\"transitions\": [{\"slot\": 11, \"target_gui\": \"blocks\"}]}").getAsJsonObject());

    @BeforeEach
    void connect() {
        // field_1761 is null during this tick, so nothing left over can reach a recorder; the new
        // recorder is installed afterwards.
        client.field_1761 = null;
        client.tick(); // drops replays left queued by an earlier test
        client.field_1724 = new class_746();
        client.field_1761 = new class_636() {
            @Override
            public void method_2906(int containerId, int slot, int button, class_1713 type, class_1657 player) {
                sent.add(containerId + ":" + slot + ":" + button);
            }
        };
    }

    @Test
    void serverScreenShowsWhenNothingIsQueued() {
        // With no queue nothing is hidden, even while a cached GUI is open, and the server screen
        // also clears the current cached definition.
        PacketHandler handler = new PacketHandler(new InstantGUIClient());
        assertFalse(handler.onServerScreenOpened(5, "Shop"));
        handler.onCachedGUIOpened(shop);
        assertSame(shop, handler.getCurrentCachedDef());
        assertFalse(handler.onServerScreenOpened(5, "Shop"));
        assertFalse(handler.isExpectingServerGUI());
        assertEquals(null, handler.getCurrentCachedDef());
        assertFalse(handler.shouldSuppressContainerContent(5));
    }

    @Test
    void queuedClickHidesTheNextScreenAndIsReplayedOnItsContainer() {
        PacketHandler handler = new PacketHandler(new InstantGUIClient());
        // Trace: two clicks are queued, so screen 5 hides and only its contents are suppressed,
        // and a tick replays 11 with button 1 on container 5. Screen 6 hides for the second click,
        // screen 7 is shown because the queue is empty, and the next tick sends 13 on container 6.
        handler.queueClick(11, 1, "shop");
        handler.queueClick(13, 0, "blocks");
        assertTrue(handler.isExpectingServerGUI());
        assertTrue(handler.onServerScreenOpened(5, "Shop"));
        assertTrue(handler.shouldSuppressContainerContent(5));
        assertFalse(handler.shouldSuppressContainerContent(6));
        client.tick();
        assertEquals(List.of("5:11:1"), sent);
        assertTrue(handler.onServerScreenOpened(6, "Blocks"));
        assertFalse(handler.onServerScreenOpened(7, "Item"));
        assertFalse(handler.shouldSuppressContainerContent(6));
        client.tick();
        assertEquals(List.of("5:11:1", "6:13:0"), sent);
    }

    @Test
    void resetForgetsQueueSuppressionAndSign() {
        PacketHandler handler = new PacketHandler(new InstantGUIClient());
        // Builds three states at once (a hidden container 5, a further queued click and an awaited
        // sign), all of which reset must clear.
        handler.queueClick(11, 0, "shop");
        handler.onServerScreenOpened(5, "Shop");
        handler.queueClick(12, 0, "shop");
        handler.onCachedSignOpened();
        assertTrue(handler.isExpectingSign());
        handler.reset();
        assertFalse(handler.isExpectingServerGUI() || handler.isExpectingSign() || handler.hasQueuedClicks());
        assertFalse(handler.shouldSuppressContainerContent(5));
        assertFalse(handler.onServerScreenOpened(6, "Shop"));
    }

    @Test
    void signArrivalEndsTheWaitForASign() {
        PacketHandler handler = new PacketHandler(new InstantGUIClient());
        handler.onCachedSignOpened();
        handler.onSignArrived();
        assertFalse(handler.isExpectingSign());
    }

    @Test
    void clickQueueReplaysOnlyTheFirstClickOnTheRealContainer() {
        // Only the first queueClick returns true, and the replay sends only that click, on the
        // real container 8, and empties the queue. With field_1761 null the replay sends nothing
        // and keeps the click.
        ClickQueueManager queue = new ClickQueueManager();
        assertTrue(queue.queueClick(11, 0, class_1713.field_7790, shop));
        assertFalse(queue.queueClick(12, 1, class_1713.field_7790, shop));
        queue.replayClicks(8);
        assertEquals(List.of("8:11:0"), sent);
        assertFalse(queue.hasQueuedClicks());
        queue.queueClick(11, 0, class_1713.field_7790, shop);
        client.field_1761 = null;
        queue.replayClicks(9);
        assertTrue(queue.hasQueuedClicks());
    }

    @Test
    void staleClicksAreDropped() throws InterruptedException {
        // After 15.1 s the clicks count as stale: an opened screen is neither hidden nor keeps the
        // queue, replay drops them, and tick drops them only on its 100th call, not the 99th.
        // Nothing is ever sent.
        PacketHandler handler = new PacketHandler(new InstantGUIClient());
        handler.queueClick(11, 0, "shop");
        handler.queueClick(12, 0, "shop");
        ClickQueueManager replayed = new ClickQueueManager();
        replayed.queueClick(11, 0, class_1713.field_7790, shop);
        ClickQueueManager ticked = new ClickQueueManager();
        ticked.queueClick(11, 0, class_1713.field_7790, shop);
        Thread.sleep(15_100);

        assertFalse(handler.onServerScreenOpened(5, "Shop"));
        assertFalse(handler.hasQueuedClicks() || handler.isExpectingServerGUI());
        replayed.replayClicks(5);
        assertFalse(replayed.hasQueuedClicks());
        for (int i = 0; i < 99; i++) ticked.tick(client);
        assertTrue(ticked.hasQueuedClicks());
        ticked.tick(client);
        assertFalse(ticked.hasQueuedClicks());
        assertEquals(List.of(), sent);
    }
}
