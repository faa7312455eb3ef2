// Stand-in for Minecraft's Slot (class_1735), a plain replacement of the game: see README.
package net.minecraft;

public class class_1735 {
    public final int field_7874;
    public final class_1263 inventory;

    /**
     * No position, unlike Minecraft's Slot.
     */
    public class_1735(class_1263 inventory, int index) {
        this.inventory = inventory;
        this.field_7874 = index;
    }
}
