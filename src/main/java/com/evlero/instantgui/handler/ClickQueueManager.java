/*
 * Collects clicks made on a cached GUI so that one can be sent to the real container once the
 * server opens it. queueClick stores every click and reports whether that slot leads to a
 * transition. replayClicks sends only the oldest click, provided it is under ten seconds old, and
 * then empties the queue. tick removes clicks older than fifteen seconds on every hundredth call.
 */
package com.evlero.instantgui.handler;

import com.evlero.instantgui.InstantGUI;
import com.evlero.instantgui.cache.CachedGUIDefinition;
import com.evlero.instantgui.cache.GUITransition;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1713;
import net.minecraft.class_310;

public class ClickQueueManager {

    private final List<QueuedClick> clickQueue = new ArrayList<>();
    private int tickCounter = 0;

    public static class QueuedClick {
        public final int slot;
        public final int button;
        public final class_1713 clickType;
        public final String cachedGuiId;
        /**
         * Wall-clock milliseconds, set when the click is built. Both the 10-second replay limit
         * and the 15-second cleanup measure age from this value.
         */
        public final long timestamp;

        public QueuedClick(int slot, int button, class_1713 clickType, String cachedGuiId) {
            this.slot = slot;
            this.button = button;
            this.clickType = clickType;
            this.cachedGuiId = cachedGuiId;
            this.timestamp = System.currentTimeMillis();
        }
    }

    /**
     * The click is queued even when it starts a transition. The return value only says whether the
     * cached definition maps this slot to a transition.
     */
    public boolean queueClick(int slot, int button, class_1713 clickType, CachedGUIDefinition currentDef) {
        clickQueue.add(new QueuedClick(slot, button, clickType, currentDef.getId()));
        InstantGUI.LOGGER.debug("Queued click: slot {}, button {}, gui {}", slot, button, currentDef.getId());

        // Check if this triggers a transition
        GUITransition transition = currentDef.getTransition(slot);
        if (transition != null) {
            InstantGUI.LOGGER.info("Click on slot {} triggers transition to: {}", slot, transition.getTargetGuiId());
            return true;
        }
        return false;
    }

    public void replayClicks(int realContainerId) {
        if (clickQueue.isEmpty()) return;

        class_310 client = class_310.method_1551();
        // Returning here leaves the queue untouched, so the clicks stay for a later call or for
        // the periodic cleanup.
        if (client.field_1724 == null || client.field_1761 == null) return;

        InstantGUI.LOGGER.info("Replaying {} queued clicks on container {}", clickQueue.size(), realContainerId);

        // Only the first click is replayed; the rest of the queue is dropped
        QueuedClick click = clickQueue.remove(0);

        // Example: a click queued at 1000 ms and replayed at 12000 ms has an age of 11000, so it
        // is discarded.
        long age = System.currentTimeMillis() - click.timestamp;
        if (age < 10000) { // Don't replay clicks older than 10 seconds
            // Sent with the real container id passed in rather than the cached GUI's id, and with
            // the recorded slot, button and click type.
            client.field_1761.method_2906(
                    realContainerId,
                    click.slot,
                    click.button,
                    click.clickType,
                    client.field_1724
            );
            InstantGUI.LOGGER.info("Replayed click: slot {} (age: {}ms)", click.slot, age);
        } else {
            InstantGUI.LOGGER.warn("Discarded stale click: slot {} (age: {}ms)", click.slot, age);
        }

        clickQueue.clear();
    }

    public void tick(class_310 client) {
        // The counter counts calls to this method, not elapsed time, so cleanup frequency follows
        // how often tick is called.
        tickCounter++;

        // Clean up old clicks periodically
        if (tickCounter % 100 == 0 && !clickQueue.isEmpty()) {
            long now = System.currentTimeMillis();
            // The 15000 ms cutoff is longer than the 10000 ms replay limit. A click aged between
            // the two is kept here but discarded if it is replayed.
            clickQueue.removeIf(click -> (now - click.timestamp) > 15000); // 15 seconds
        }
    }

    public void clearQueue() {
        clickQueue.clear();
    }

    public boolean hasQueuedClicks() {
        return !clickQueue.isEmpty();
    }
}
