/*
 * Shows a chest-style screen filled entirely from a cached definition, over a menu with sync id -1
 * and a local container of rows × 9 slots that the constructor fills from the definition's item
 * stacks. A click on a slot whose transition is not a sign transition and names a cached target
 * queues that click on the packet handler, records the target as the current cached definition,
 * and opens a new cached screen for it on the client thread. Any other click is only logged.
 * Rendering adds an orange "Cached" label. Closing either reopens the definition named by the
 * on-close id, or just resets the packet handler.
 */
package com.evlero.instantgui.screen;

import com.evlero.instantgui.InstantGUI;
import com.evlero.instantgui.InstantGUIClient;
import com.evlero.instantgui.cache.CachedGUIDefinition;
import com.evlero.instantgui.cache.GUITransition;
import com.evlero.instantgui.util.TextParser;

import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3917;
import net.minecraft.class_476;

public class CachedChestScreen extends class_476 {
    private final CachedGUIDefinition definition;
    private final long openTime;
    /**
     * Set once a transition is started and never cleared, so every later click on this screen
     * returns at once.
     */
    private boolean transitionFired = false;

    public CachedChestScreen(CachedGUIDefinition definition, class_1657 player) {
        super(createFakeMenu(definition, player),
              player.method_31548(),
              TextParser.parse(definition.getTitle()));
        this.definition = definition;
        this.openTime = System.currentTimeMillis();
        // Must follow the assignment of definition, which this method reads; the container from
        // createFakeMenu starts empty.
        populateCachedItems();
    }

    // Client-only menu (sync id -1) backed by a local container holding the cached items
    private static class_1707 createFakeMenu(CachedGUIDefinition definition, class_1657 player) {
        int rows = definition.getRows();
        class_1277 container = new class_1277(rows * 9);
        class_3917<class_1707> menuType = getChestMenuType(rows);
        return new class_1707(menuType, -1, player.method_31548(), container, rows);
    }

    /**
     * Only rows 1 to 5 have their own case; 0, negatives and anything above 5 take the default
     * branch, while createFakeMenu still sizes the container as rows × 9 (7 rows gives 63 slots).
     */
    private static class_3917<class_1707> getChestMenuType(int rows) {
        return switch (rows) {
            case 1 -> class_3917.field_18664;
            case 2 -> class_3917.field_18665;
            case 3 -> class_3917.field_17326;
            case 4 -> class_3917.field_18666;
            case 5 -> class_3917.field_18667;
            default -> class_3917.field_17327;
        };
    }

    /**
     * Copies by index up to the shorter of the list and the container: 30 items into a 27-slot
     * container keeps the first 27, and 20 items leave slots 20 to 26 empty.
     */
    private void populateCachedItems() {
        List<class_1799> items = definition.buildItemStacks();
        class_1263 container = this.field_2797.method_7629();
        for (int i = 0; i < items.size() && i < container.method_5439(); i++) {
            container.method_5447(i, items.get(i));
        }
    }

    @Override
    protected void method_2383(class_1735 slot, int slotId, int button, class_1713 type) {
        // Clicks with no slot are ignored, and once transitionFired is set, clicks made before the
        // next screen appears are dropped.
        if (slot == null || transitionFired) return;

        InstantGUIClient mod = InstantGUIClient.getInstance();
        if (mod == null) return;

        GUITransition transition = definition.getTransition(slot.field_7874);

        // Sign transitions, transitions with no target id and targets missing from the cache all
        // fall through to the debug log below.
        if (transition != null && !transition.isSignTransition() && transition.getTargetGuiId() != null) {
            CachedGUIDefinition targetDef = mod.getCacheManager().findById(transition.getTargetGuiId());
            if (targetDef != null) {
                // Set before the screen swap is scheduled so that a second click in between cannot
                // queue another click.
                transitionFired = true;

                InstantGUI.LOGGER.info("Transitioning from {} to {} via slot {}",
                    definition.getId(), targetDef.getId(), slot.field_7874);

                // The click is queued under the source definition's id, and only then is the
                // target recorded as the current cached definition.
                mod.getPacketHandler().queueClick(slot.field_7874, button, definition.getId());
                mod.getPacketHandler().setCurrentCachedDef(targetDef);

                class_310 client = class_310.method_1551();
                // Screen creation is deferred to the client's task queue; client.field_1724 is
                // read when the task runs, not now.
                client.execute(() -> {
                    CachedChestScreen nextScreen = new CachedChestScreen(targetDef, client.field_1724);
                    client.method_1507(nextScreen);
                });
                return;
            }
        }

        InstantGUI.LOGGER.debug("Click on cached GUI slot {} (not sent to server)", slot.field_7874);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        String indicator = "Cached";
        // The label is drawn after super so it sits on top; its x is field_2776 + field_2792 minus
        // the text width minus 4, which right-aligns it 4 units inside that sum, and its y is 12
        // above field_2800.
        graphics.method_51433(
            this.field_22793,
            indicator,
            this.field_2776 + this.field_2792 - this.field_22793.method_1727(indicator) - 4,
            this.field_2800 - 12,
            0xFFAA00,
            true
        );
    }

    public CachedGUIDefinition getDefinition() { return definition; }
    public long getOpenTime() { return openTime; }

    @Override
    public void method_25419() {
        InstantGUIClient mod = InstantGUIClient.getInstance();
        if (mod != null) {
            String onCloseId = definition.getOnCloseGuiId();
            if (onCloseId != null) {
                CachedGUIDefinition parentDef = mod.getCacheManager().findById(onCloseId);
                if (parentDef != null) {
                    InstantGUI.LOGGER.info("GUI closed, reopening parent: {}", onCloseId);
                    class_310 client = class_310.method_1551();
                    // The close runs before reset and before the parent screen is scheduled, so
                    // the queued method_1507 call comes after it; the return below keeps the final
                    // super call from running a second time.
                    super.method_25419();
                    mod.getPacketHandler().reset();
                    client.execute(() -> {
                        CachedChestScreen parentScreen = new CachedChestScreen(parentDef, client.field_1724);
                        client.method_1507(parentScreen);
                        // Unlike the forward transition, the packet handler is told only after the
                        // parent screen has been set.
                        mod.getPacketHandler().onCachedGUIOpened(parentDef);
                    });
                    return;
                }
            }
            // Reached when there is no on-close id or it is not cached; with no mod instance the
            // screen closes without any reset.
            mod.getPacketHandler().reset();
        }
        super.method_25419();
    }
}
