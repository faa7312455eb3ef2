/*
 * Checks how CachedGUIDefinition.fromJson reads a definition: the stacks that buildItemStacks lays
 * out from fill and slots, the menu type, slot count and rows of each container type, and the
 * triggers, transitions and optional keys. def() wraps a container type and extra members into a
 * minimal definition, and item() turns stacks into strings, so each case is a short JSON fragment
 * checked against plain lists.
 */
package com.evlero.instantgui.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_332;
import net.minecraft.class_3917;
import net.minecraft.class_7923;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

class CachedGUIDefinitionTest {

    /**
     * rest must be empty or start with a comma, because it is spliced in after the container
     * object.
     */
    private static CachedGUIDefinition def(String type, String rest) {
        return CachedGUIDefinition.fromJson(JsonParser.parseString(
                "{\"id\": \"g\", \"container\": {\"type\": \"" + type + "\", \"title\": \"T\"}" + rest + "}").getAsJsonObject());
    }

    /**
     * Gives "-" when method_7960 is true and otherwise the id string, such as minecraft:stone, so
     * layouts compare as lists of strings.
     */
    private static String item(class_1799 stack) {
        return stack.method_7960() ? "-" : class_7923.field_41178.method_10221(stack.method_7909()).toString();
    }

    @Test
    void fillModesAndExplicitSlotsOverTheFill() {
        String fill = ", \"fill\": {\"item\": \"minecraft:stone\", \"fill_slots\": \"%s\"}, "
                + "\"slots\": {\"10\": {\"item\": \"minecraft:chest\"}, \"30\": {\"item\": \"minecraft:arrow\"}}";
        List<class_1799> border = def("generic_9x3", fill.formatted("border")).buildItemStacks();
        assertEquals(27, border.size());
        // In a 9x3 grid the border is rows 0 and 2 plus slots 9 and 17 of the middle row, so 9+9+2
        // = 20 stones. Slot 10 is interior, so its chest replaces no stone, and slot 30, past the
        // 27 slots, does not enlarge the list.
        assertEquals(List.of("minecraft:stone", "minecraft:chest", "-", "minecraft:stone"),
                List.of(item(border.get(9)), item(border.get(10)), item(border.get(11)), item(border.get(17))));
        assertEquals(20, border.stream().filter(s -> item(s).equals("minecraft:stone")).count());
        // Fill stacks carry a name of a single space.
        assertEquals("\" \"", class_332.styled(border.get(0).method_7964()));
        // In a 3x3 grid every slot except the centre, slot 4, is border, giving 8 stones.
        List<class_1799> grid = def("generic_3x3", ", \"fill\": {\"item\": \"minecraft:stone\", \"fill_slots\": \"border\"}").buildItemStacks();
        assertEquals(List.of("minecraft:stone", "-"), List.of(item(grid.get(3)), item(grid.get(4))));
        assertEquals(8, grid.stream().filter(s -> item(s).equals("minecraft:stone")).count());

        // all fills all 27 slots, one of which is the chest at 10, leaving 26 stones.
        List<class_1799> all = def("generic_9x3", fill.formatted("all")).buildItemStacks();
        assertEquals(26, all.stream().filter(s -> item(s).equals("minecraft:stone")).count());
        assertEquals("minecraft:chest", item(all.get(10)));

        // Without fill_slots the fill covers every slot, as all does: 26 stones plus the chest at
        // 4.
        List<class_1799> empty = def("generic_9x3", ", \"fill\": {\"item\": \"minecraft:stone\"}, "
                + "\"slots\": {\"4\": {\"item\": \"minecraft:chest\"}}").buildItemStacks();
        assertEquals(26, empty.stream().filter(s -> item(s).equals("minecraft:stone")).count());
        // With neither fill nor slots, every stack is empty.
        assertTrue(def("generic_9x1", "").buildItemStacks().stream().allMatch(class_1799::method_7960));
    }

    @Test
    void slotsBuildTheirItemCountNameAndLore() {
        // A hopper has 5 slots, so slot 7 is dropped. Slot 1's count of 0 becomes 1 with no name
        // or lore. Slot 2's unknown item gives class_1802.field_8077 and keeps count 3 but not its
        // name.
        List<class_1799> items = def("hopper", ", \"slots\": {"
                + "\"0\": {\"item\": \"minecraft:stone\", \"name\": \"§aA\", \"lore\": [\"§7x\", \"y\"], \"count\": 5},"
                + "\"1\": {\"item\": \"minecraft:stone\", \"count\": 0},"
                + "\"2\": {\"item\": \"minecraft:nothing\", \"name\": \"§aB\", \"count\": 3},"
                + "\"7\": {\"item\": \"minecraft:chest\"}}").buildItemStacks();
        assertEquals(5, items.size());
        assertEquals(5, items.get(0).method_7947());
        assertEquals("\"<#55FF55>A</>\"", class_332.styled(items.get(0).method_58694(class_9334.field_49631)));
        class_9290 lore = items.get(0).method_58694(class_9334.field_49632);
        assertEquals(List.of("\"<#AAAAAA>x</>\"", "\"y\""), lore.comp_2400().stream().map(class_332::styled).toList());
        assertEquals(1, items.get(1).method_7947());
        assertNull(items.get(1).method_58694(class_9334.field_49631));
        assertNull(items.get(1).method_58694(class_9334.field_49632));
        assertSame(class_1802.field_8077, items.get(2).method_7909());
        assertEquals(3, items.get(2).method_7947());
        assertNull(items.get(2).method_58694(class_9334.field_49631));
    }

    @Test
    void containerTypesGiveMenuTypeSlotsAndRows() {
        // generic_3x3 has 9 slots in 3 rows; an unlisted type such as crafting falls back to
        // field_17327 with 54 slots and 6 rows.
        assertSame(class_3917.field_17326, def("generic_9x3", "").getMenuType());
        assertEquals(List.of(9, 3), List.of(def("generic_3x3", "").getContainerSlotCount(), def("generic_3x3", "").getRows()));
        assertSame(class_3917.field_17337, def("hopper", "").getMenuType());
        CachedGUIDefinition unknown = def("crafting", "");
        assertSame(class_3917.field_17327, unknown.getMenuType());
        assertEquals(List.of(54, 6), List.of(unknown.getContainerSlotCount(), unknown.getRows()));
    }

    @Test
    void triggersTransitionsAndOptionalKeys() {
        // from_slot defaults to -1. Slot 1 has two transitions and getTransition returns the
        // first. Slot 3 names no target and is dropped, which leaves 3 of the 4. exclude_commands
        // are lowercased.
        CachedGUIDefinition d = def("generic_9x3", ", \"triggers\": [{\"type\": \"command\", \"value\": \"/a\", \"soft\": true},"
                + "{\"type\": \"transition\", \"from_gui\": \"b\", \"from_slot\": 4}, {\"type\": \"transition\"}],"
                + "\"transitions\": [{\"slot\": 1, \"target_gui\": \"x\", \"target_sign\": {\"lines\": []}},"
                + "{\"slot\": 1, \"target_gui\": \"y\"}, {\"slot\": 2, \"target_sign\": {\"lines\": [\"l1\"]}}, {\"slot\": 3}],"
                + "\"on_close\": \"p\", \"exclude_commands\": [\"/A Sell\"]");
        assertTrue(d.getTriggers().get(0).soft);
        assertEquals(4, d.getTriggers().get(1).fromSlot);
        assertEquals(-1, d.getTriggers().get(2).fromSlot);
        assertEquals("x", d.getTransition(1).getTargetGuiId());
        assertEquals(List.of("l1"), d.getTransition(2).getSignLines());
        assertTrue(d.getTransition(2).isSignTransition());
        assertNull(d.getTransition(3));
        assertEquals(3, d.getTransitions().size());
        assertEquals("p", d.getOnCloseGuiId());
        assertEquals(List.of("/a sell"), d.getExcludeCommands());
    }

    @Test
    void missingRequiredKeyOrBadSlotKeyThrows() {
        // A container without a title fails, and a slot key that is not a number fails while the
        // key is parsed.
        assertThrows(RuntimeException.class, () -> CachedGUIDefinition.fromJson(
                JsonParser.parseString("{\"id\": \"g\", \"container\": {\"type\": \"hopper\"}}").getAsJsonObject()));
        assertThrows(NumberFormatException.class, () -> def("hopper", ", \"slots\": {\"a\": {\"item\": \"x\"}}"));
    }
}
