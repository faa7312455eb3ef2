// Stand-in for Minecraft's GenericContainerScreenHandler (class_1707), a plain replacement of the game: see README.
package net.minecraft;

public class class_1707 extends class_1703 {
    private final class_1263 container;

    public class_1707(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 container, int rows) {
        super(type, syncId);
        this.container = container;
        // No player slots, and no size check as Minecraft's has.
        for (int i = 0; i < Math.min(rows * 9, container.method_5439()); i++) {
            slots.add(new class_1735(container, i));
        }
    }

    public class_1263 method_7629() {
        return container;
    }
}
