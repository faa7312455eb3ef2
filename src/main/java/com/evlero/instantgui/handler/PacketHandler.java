package com.evlero.instantgui.handler;

import com.evlero.instantgui.InstantGUI;
import com.evlero.instantgui.InstantGUIClient;
import com.evlero.instantgui.cache.CachedGUIDefinition;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1713;
import net.minecraft.class_310;

/**
 * Tracks the gap between opening a cached GUI and the server's real screen. It decides which
 * server screens are suppressed and replays queued clicks on them.
 */
public class PacketHandler {

    private final InstantGUIClient mod;
    private final List<QueuedClick> clickQueue = new ArrayList<>();
    private boolean expectingServerGUI = false;
    private CachedGUIDefinition currentCachedDef = null;
    private long cachedOpenTime = 0;
    /**
     * -1 means no container is suppressed.
     */
    private int suppressedContainerId = -1; // Container ID to suppress contents for
    private boolean expectingSign = false; // Waiting for server sign editor

    public static class QueuedClick {
        public final int slot;
        public final int button;
        public final String fromGuiId;
        public final long timestamp;

        public QueuedClick(int slot, int button, String fromGuiId) {
            this.slot = slot;
            this.button = button;
            this.fromGuiId = fromGuiId;
            this.timestamp = System.currentTimeMillis();
        }
    }

    public PacketHandler(InstantGUIClient mod) {
        this.mod = mod;
    }

    /**
     * Called when a cached GUI is opened, so we know to expect a server GUI
     */
    public void onCachedGUIOpened(CachedGUIDefinition def) {
        this.expectingServerGUI = true;
        this.currentCachedDef = def;
        this.cachedOpenTime = System.currentTimeMillis();
        InstantGUI.LOGGER.debug("Expecting server GUI for: {}", def.getId());
    }

    /**
     * Queue a click action to replay after server GUI arrives
     */
    public void queueClick(int slot, int button, String fromGuiId) {
        clickQueue.add(new QueuedClick(slot, button, fromGuiId));
        // Queuing alone arms suppression, even without onCachedGUIOpened.
        expectingServerGUI = true;
        InstantGUI.LOGGER.info("Queued click: slot {} in gui {} (queue size: {})", slot, fromGuiId, clickQueue.size());
    }

    /**
     * Called when the server opens a screen.
     * Returns true if the screen should be suppressed (a queued click will be replayed on it).
     */
    public boolean onServerScreenOpened(int containerId, String title) {
        // elapsed is only logged. After reset cachedOpenTime is 0, so it would be the full epoch
        // time.
        if (!expectingServerGUI) return false;

        long elapsed = System.currentTimeMillis() - cachedOpenTime;

        if (!clickQueue.isEmpty()) {
            // We have queued clicks — suppress the real GUI and replay the next click
            this.suppressedContainerId = containerId;
            // Each server screen consumes one click. With 2 queued clicks, the first two screens
            // are suppressed and the third is shown.
            QueuedClick click = clickQueue.remove(0);

            long clickAge = System.currentTimeMillis() - click.timestamp;
            // Only the click just taken is age-checked. Over 10000ms the whole queue is dropped
            // and this screen is shown.
            if (clickAge > 10000) {
                InstantGUI.LOGGER.warn("Queued click too old ({}ms), discarding queue", clickAge);
                clickQueue.clear();
                suppressedContainerId = -1;
                expectingServerGUI = false;
                return false;
            }

            InstantGUI.LOGGER.info("Suppressing server GUI (container {}, title '{}', {}ms) — will replay click slot {} from {}",
                    containerId, title, elapsed, click.slot, click.fromGuiId);

            class_310 client = class_310.method_1551();
            // Replay is deferred to the client thread. suppressedContainerId is already set, so
            // content packets for this container are suppressed in the meantime.
            client.execute(() -> {
                replayClick(containerId, click);
            });

            // Don't reset expectingServerGUI yet — keep suppressing
            return true; // Suppress this screen
        } else {
            // No queued clicks — let the GUI show normally
            InstantGUI.LOGGER.info("Server GUI arrived (container {}, title '{}', {}ms) — letting it show (no queued clicks)",
                    containerId, title, elapsed);
            // Showing a screen ends suppression and forgets the cached definition.
            this.suppressedContainerId = -1;
            this.expectingServerGUI = false;
            this.currentCachedDef = null;
            return false; // Let the screen show
        }
    }

    /**
     * Replays a queued click on the server-opened container.
     */
    private void replayClick(int containerId, QueuedClick click) {
        class_310 client = class_310.method_1551();
        // The click was already removed from the queue, so bailing here loses it.
        if (client.field_1724 == null || client.field_1761 == null) return;

        InstantGUI.LOGGER.info("Replaying click: slot {} on container {}", click.slot, containerId);

        // Always sent as class_1713.field_7790, because QueuedClick stores no click type; only the
        // slot and button come from the original click.
        client.field_1761.method_2906(
                containerId,
                click.slot,
                click.button,
                class_1713.field_7790,
                client.field_1724
        );

        // Reset timer; expectingServerGUI stays true
        this.cachedOpenTime = System.currentTimeMillis();
    }

    /**
     * Whether container content packets should be suppressed for the given container.
     */
    public boolean shouldSuppressContainerContent(int containerId) {
        // Matches only the most recently suppressed container.
        return containerId == suppressedContainerId;
    }

    /**
     * Called when a cached sign editor is opened. Expect the real sign from server.
     */
    public void onCachedSignOpened() {
        // Independent of GUI tracking, but shares cachedOpenTime, so opening a sign also restarts
        // the GUI elapsed timer.
        expectingSign = true;
        cachedOpenTime = System.currentTimeMillis();
    }

    /**
     * Called when the server's sign editor arrives.
     */
    public void onSignArrived() {
        // The flag is cleared even when no sign was expected.
        if (expectingSign) {
            long elapsed = System.currentTimeMillis() - cachedOpenTime;
            InstantGUI.LOGGER.info("Server sign editor arrived after {}ms", elapsed);
        }
        expectingSign = false;
    }

    public boolean isExpectingServerGUI() {
        return expectingServerGUI;
    }

    public boolean isExpectingSign() {
        return expectingSign;
    }

    public long getCachedOpenTime() {
        return cachedOpenTime;
    }

    public void setCurrentCachedDef(CachedGUIDefinition def) {
        // Also restarts the elapsed timer used in logs.
        this.currentCachedDef = def;
        this.cachedOpenTime = System.currentTimeMillis();
    }

    public CachedGUIDefinition getCurrentCachedDef() {
        return currentCachedDef;
    }

    public boolean hasQueuedClicks() {
        return !clickQueue.isEmpty();
    }

    /**
     * Restores the initial state. Replays already posted to the client thread are not cancelled
     * and still run.
     */
    public void reset() {
        expectingServerGUI = false;
        currentCachedDef = null;
        cachedOpenTime = 0;
        expectingSign = false;
        clickQueue.clear();
        suppressedContainerId = -1;
    }
}
