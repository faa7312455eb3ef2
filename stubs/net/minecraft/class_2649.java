// Stand-in for Minecraft's InventoryS2CPacket (class_2649), a plain replacement of the game: see README.
package net.minecraft;

import java.util.List;

/**
 * Lacks the game's revision and cursor stack.
 */
public record class_2649(int comp_3837, List<class_1799> comp_3839) {
}
