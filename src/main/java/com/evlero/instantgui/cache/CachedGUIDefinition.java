/*
 * Parses one GUI entry of a server profile into its container type, title, slot items, transitions
 * and triggers, plus an optional fill, placeholder zone, on-close target and excluded command
 * prefixes. GUICacheManager reads the triggers and exclusions to choose a definition for a command
 * or a transition click, and getTransition maps a clicked slot to the next GUI or sign.
 * buildItemStacks turns the definition into a container-sized list in three passes: every slot
 * starts empty, fill items go in next, and explicit slot items overwrite them, with indices beyond
 * the container size dropped. The three container-type switches all fall back to the generic_9x6
 * values for unknown types.
 */
package com.evlero.instantgui.cache;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evlero.instantgui.util.TextParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3917;
import net.minecraft.class_7923;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

/**
 * Represents a complete GUI definition loaded from the local JSON cache.
 */
public class CachedGUIDefinition {
    private final String id;
    private final String containerType;
    private final String title;
    /**
     * Keyed by container slot index; keys at or above the container's slot count are kept here but
     * ignored by buildItemStacks.
     */
    private final Map<Integer, CachedSlot> slots;
    private final List<GUITransition> transitions;
    private final List<TriggerEntry> triggers;

    /**
     * Null when the JSON has no fill object, in which case buildItemStacks adds no fill items.
     */
    private CachedSlot fillSlot;
    /**
     * Either border, all, or anything else, which is treated as empty-slot fill; it is set only
     * together with fillSlot.
     */
    private String fillMode;
    private Set<Integer> fillSlotSet;
    /**
     * Both bounds stay -1 unless a placeholder_zone object is present.
     */
    private int placeholderZoneStart = -1;
    private int placeholderZoneEnd = -1;
    private Set<Integer> placeholderExcludeColumns = new HashSet<>();
    private String onCloseGuiId = null;
    /**
     * Stored lowercased so findByCommand can compare them against a lowercased command.
     */
    private List<String> excludeCommands = new ArrayList<>();

    public CachedGUIDefinition(String id, String containerType, String title,
                                Map<Integer, CachedSlot> slots,
                                List<GUITransition> transitions,
                                List<TriggerEntry> triggers) {
        this.id = id;
        this.containerType = containerType;
        this.title = title;
        this.slots = slots;
        this.transitions = transitions;
        this.triggers = triggers;
    }

    /**
     * Required keys are id, container.type and container.title. A missing one makes Gson's get
     * return null and the following getAs call throw, which GUICacheManager catches for the whole
     * file. Optional sections fall back to empty lists or the field defaults.
     */
    public static CachedGUIDefinition fromJson(JsonObject json) {
        String id = json.get("id").getAsString();
        JsonObject container = json.getAsJsonObject("container");
        String containerType = container.get("type").getAsString();
        String title = container.get("title").getAsString();

        List<TriggerEntry> triggers = new ArrayList<>();
        if (json.has("triggers")) {
            for (JsonElement te : json.getAsJsonArray("triggers")) {
                JsonObject to = te.getAsJsonObject();
                String type = to.get("type").getAsString();
                TriggerEntry trigger = new TriggerEntry(type);
                // Absent optional keys leave the TriggerEntry defaults: null value and fromGui,
                // fromSlot -1, soft false.
                if (to.has("value")) trigger.value = to.get("value").getAsString();
                if (to.has("from_gui")) trigger.fromGui = to.get("from_gui").getAsString();
                if (to.has("from_slot")) trigger.fromSlot = to.get("from_slot").getAsInt();
                if (to.has("soft")) trigger.soft = to.get("soft").getAsBoolean();
                triggers.add(trigger);
            }
        }

        // Slots
        Map<Integer, CachedSlot> slots = new HashMap<>();
        if (json.has("slots")) {
            JsonObject slotsObj = json.getAsJsonObject("slots");
            for (Map.Entry<String, JsonElement> entry : slotsObj.entrySet()) {
                // Slot keys must be decimal integers, so a key such as "a" throws
                // NumberFormatException and aborts the parse.
                int slotIndex = Integer.parseInt(entry.getKey());
                JsonObject slotData = entry.getValue().getAsJsonObject();
                String item = slotData.get("item").getAsString();
                // An empty default name makes createItemStack skip the custom name, leaving the
                // item's normal name.
                String name = slotData.has("name") ? slotData.get("name").getAsString() : "";
                List<String> lore = new ArrayList<>();
                if (slotData.has("lore")) {
                    for (JsonElement l : slotData.getAsJsonArray("lore")) {
                        lore.add(l.getAsString());
                    }
                }
                // A missing count means 1, and CachedSlot also turns zero or negative counts into
                // 1.
                int count = slotData.has("count") ? slotData.get("count").getAsInt() : 1;
                boolean placeholder = slotData.has("placeholder") && slotData.get("placeholder").getAsBoolean();

                slots.put(slotIndex, new CachedSlot(item, name, lore, count, placeholder));
            }
        }

        // Transitions
        List<GUITransition> transitions = new ArrayList<>();
        if (json.has("transitions")) {
            for (JsonElement te : json.getAsJsonArray("transitions")) {
                JsonObject to = te.getAsJsonObject();
                int slot = to.get("slot").getAsInt();
                // target_gui wins when both targets are given; an entry with neither is dropped
                // without error.
                if (to.has("target_gui")) {
                    String target = to.get("target_gui").getAsString();
                    transitions.add(new GUITransition(slot, target));
                } else if (to.has("target_sign")) {
                    JsonObject signObj = to.getAsJsonObject("target_sign");
                    List<String> lines = new ArrayList<>();
                    for (JsonElement line : signObj.getAsJsonArray("lines")) {
                        lines.add(line.getAsString());
                    }
                    transitions.add(new GUITransition(slot, lines));
                }
            }
        }

        CachedGUIDefinition def = new CachedGUIDefinition(id, containerType, title, slots, transitions, triggers);

        if (json.has("fill")) {
            JsonObject fillObj = json.getAsJsonObject("fill");
            String fItem = fillObj.get("item").getAsString();
            // Unlike slot names, the fill default is a single space, which is non-empty, so fill
            // items do get a blank-looking custom name.
            String fName = fillObj.has("name") ? fillObj.get("name").getAsString() : " ";
            List<String> fLore = new ArrayList<>();
            if (fillObj.has("lore")) {
                for (JsonElement l : fillObj.getAsJsonArray("lore")) fLore.add(l.getAsString());
            }
            int fCount = fillObj.has("count") ? fillObj.get("count").getAsInt() : 1;
            def.fillSlot = new CachedSlot(fItem, fName, fLore, fCount, false);

            // Defaults to empty, which fills only slots with no explicit definition.
            def.fillMode = fillObj.has("fill_slots") ? fillObj.get("fill_slots").getAsString() : "empty";
        }

        if (json.has("placeholder_zone")) {
            JsonObject pz = json.getAsJsonObject("placeholder_zone");
            // Once placeholder_zone exists, both start_slot and end_slot are required.
            def.placeholderZoneStart = pz.get("start_slot").getAsInt();
            def.placeholderZoneEnd = pz.get("end_slot").getAsInt();
            if (pz.has("exclude_columns")) {
                for (JsonElement e : pz.getAsJsonArray("exclude_columns")) {
                    def.placeholderExcludeColumns.add(e.getAsInt());
                }
            }
        }

        if (json.has("on_close")) {
            def.onCloseGuiId = json.get("on_close").getAsString();
        }

        if (json.has("exclude_commands")) {
            for (JsonElement ec : json.getAsJsonArray("exclude_commands")) {
                // Lowercasing here pairs with the lowercased command in findByCommand, which makes
                // exclusion case-insensitive.
                def.excludeCommands.add(ec.getAsString().toLowerCase());
            }
        }

        return def;
    }


    /** Get the MenuType for this GUI definition. */
    public class_3917<?> getMenuType() {
        // Unknown or misspelled types silently become the generic_9x6 menu, matching the 54 slots
        // and 6 rows returned by the other two switches.
        return switch (containerType) {
            case "generic_9x1" -> class_3917.field_18664;
            case "generic_9x2" -> class_3917.field_18665;
            case "generic_9x3" -> class_3917.field_17326;
            case "generic_9x4" -> class_3917.field_18666;
            case "generic_9x5" -> class_3917.field_18667;
            case "generic_9x6" -> class_3917.field_17327;
            case "generic_3x3" -> class_3917.field_17328;
            case "hopper" -> class_3917.field_17337;
            default -> class_3917.field_17327;
        };
    }

    /** Get the number of container slots (excluding player inventory). */
    public int getContainerSlotCount() {
        // Must agree with getMenuType for the same type, since buildItemStacks sizes its list from
        // this count.
        return switch (containerType) {
            case "generic_9x1" -> 9;
            case "generic_9x2" -> 18;
            case "generic_9x3" -> 27;
            case "generic_9x4" -> 36;
            case "generic_9x5" -> 45;
            case "generic_9x6" -> 54;
            case "generic_3x3" -> 9;
            case "hopper" -> 5;
            default -> 54;
        };
    }

    /** Get the number of rows for this container type. */
    public int getRows() {
        return switch (containerType) {
            case "generic_9x1" -> 1;
            case "generic_9x2" -> 2;
            case "generic_9x3" -> 3;
            case "generic_9x4" -> 4;
            case "generic_9x5" -> 5;
            case "generic_9x6" -> 6;
            case "generic_3x3" -> 3;
            case "hopper" -> 1;
            default -> 6;
        };
    }

    /**
     * Build the full list of ItemStacks for the container inventory.
     * Size is dynamically dictated by the specific container type.
     */
    public List<class_1799> buildItemStacks() {
        // For a hopper the list has 5 entries, so a definition for slot 7 is never placed.
        int slotCount = getContainerSlotCount();
        List<class_1799> items = new ArrayList<>();

        for (int i = 0; i < slotCount; i++) {
            items.add(class_1799.field_8037);
        }

        if (fillSlot != null) {
            Set<Integer> slotsToFill = getFillSlots(slotCount);
            // Built once, because createItemStack scans the whole item registry on every call.
            class_1799 fillStack = createItemStack(fillSlot);
            for (int slot : slotsToFill) {
                if (slot < slotCount) {
                    items.set(slot, fillStack.method_7972());
                }
            }
        }

        // We check if the index is within bounds (crucial for Hoppers).
        for (Map.Entry<Integer, CachedSlot> entry : slots.entrySet()) {
            int idx = entry.getKey();
            if (idx < slotCount) {
                // Explicit slots are applied after the fill, so they replace fill items in the all
                // and border modes.
                items.set(idx, createItemStack(entry.getValue()));
            }
        }

        return items;
    }

    private Set<Integer> getFillSlots(int slotCount) {
        Set<Integer> result = new HashSet<>();
        // No fill mode means no slots; fillMode is null only when the JSON had no fill object.
        if (fillMode == null) return result;

        // Hopper rows are 5 wide and generic_3x3 rows 3 wide; every other type is 9 wide.
        int cols = containerType.equals("hopper") ? 5 : containerType.equals("generic_3x3") ? 3 : 9;
        // Example: generic_9x3 gives 27 / 9 = 3 rows; border fills all of rows 0 and 2 plus slots
        // 9 and 17, 20 slots in total. generic_3x3 gives 3 rows, so border leaves only the centre
        // slot 4; a hopper has a single row, so border covers every slot.
        int rows = slotCount / cols;

        // Slot indices are row-major, so slot i sits at row i / cols and column i % cols.
        switch (fillMode) {
            case "border" -> {
                for (int i = 0; i < slotCount; i++) {
                    int row = i / cols;
                    int col = i % cols;
                    if (row == 0 || row == rows - 1 || col == 0 || col == cols - 1) {
                        result.add(i);
                    }
                }
            }
            case "all" -> {
                for (int i = 0; i < slotCount; i++) result.add(i);
            }
            // "empty" and any unknown mode: fill slots without a definition
            default -> {
                // Example: generic_9x1 with slots 0 and 4 defined yields fill slots 1 to 3 and 5
                // to 8, seven in all.
                for (int i = 0; i < slotCount; i++) {
                    if (!slots.containsKey(i)) result.add(i);
                }
            }
        }
        return result;
    }

    /**
     * Create an ItemStack from a CachedSlot definition.
     * Unknown item ids become a barrier.
     */
    public static class_1799 createItemStack(CachedSlot cachedSlot) {
        // Finds the item by scanning the whole registry and comparing each id's string form to the
        // stored string exactly. A difference in case or a missing namespace, such as "stone"
        // instead of "minecraft:stone", therefore gives no match.
        String itemName = cachedSlot.getItem();

        Optional<class_1792> optional = class_7923.field_41178.method_10220()
                .filter(i -> class_7923.field_41178.method_10221(i).toString().equals(itemName))
                .findFirst();

        if (optional.isEmpty()) {
            // The fallback keeps the count but drops the name and lore.
            return new class_1799(class_1802.field_8077, cachedSlot.getCount());
        }

        class_1799 stack = new class_1799(optional.get(), cachedSlot.getCount());

        if (cachedSlot.getName() != null && !cachedSlot.getName().isEmpty()) {
            // Names and lore lines go through TextParser rather than being used as plain text.
            stack.method_57379(class_9334.field_49631, TextParser.parse(cachedSlot.getName()));
        }
        if (cachedSlot.getLore() != null && !cachedSlot.getLore().isEmpty()) {
            List<class_2561> loreComponents = new ArrayList<>();
            for (String line : cachedSlot.getLore()) {
                loreComponents.add(TextParser.parse(line));
            }
            // All lore lines are gathered first and set as a single lore component, in JSON order.
            stack.method_57379(class_9334.field_49632, new class_9290(loreComponents));
        }

        return stack;
    }

    /** Find a transition at a given slot index. */
    public GUITransition getTransition(int slot) {
        // The first match in JSON order wins when several transitions share a slot; null means the
        // slot has none.
        for (GUITransition t : transitions) {
            if (t.getSlot() == slot) return t;
        }
        return null;
    }

    public String getId() { return id; }
    public String getContainerType() { return containerType; }
    public String getTitle() { return title; }
    public Map<Integer, CachedSlot> getSlots() { return slots; }
    public List<GUITransition> getTransitions() { return transitions; }
    public List<TriggerEntry> getTriggers() { return triggers; }
    public String getOnCloseGuiId() { return onCloseGuiId; }
    public List<String> getExcludeCommands() { return excludeCommands; }

    /**
     * Command triggers use value and soft; transition triggers use fromGui and fromSlot, whose -1
     * default never equals a slot index from 0 up.
     */
    public static class TriggerEntry {
        public String type;
        public String value;
        public String fromGui;
        public int fromSlot = -1;
        public boolean soft = false;

        public TriggerEntry(String type) { this.type = type; }
    }
}
