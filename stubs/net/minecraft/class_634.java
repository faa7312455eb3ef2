// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634), a plain replacement of the game: see README.
package net.minecraft;

import java.util.List;

public class class_634 {
    private final class_2535 connection;

    public class_634(class_2535 connection) {
        this.connection = connection;
    }

    public class_2535 method_48296() {
        return connection;
    }

    /** The server opens a screen: a chest screen on a new container becomes the player's and is shown. */
    public void method_17587(class_3944 packet) {
        class_310 client = class_310.method_1551();
        int size = packet.method_17593().size;
        class_1661 inventory = client.field_1724.method_31548();
        // Every menu type becomes a chest menu here, hopper and anvil too; the game builds each
        // type's own screen handler and screen.
        class_1707 menu = new class_1707(packet.method_17593(), packet.method_17592(), inventory,
                new class_1277(size), (size + 8) / 9);
        client.field_1724.container = menu;
        client.method_1507(new class_476(menu, inventory, packet.method_17594()));
    }

    /** The server sends a container's contents: they fill the player's container of that id. */
    public void method_11153(class_2649 packet) {
        class_1703 container = class_310.method_1551().field_1724.container;
        List<class_1799> stacks = packet.comp_3839();
        if (container != null && container.syncId == packet.comp_3837()) {
            for (class_1735 slot : container.slots) {
                if (slot.field_7874 < stacks.size()) slot.inventory.method_5447(slot.field_7874, stacks.get(slot.field_7874));
            }
            System.out.println("[contents] container " + packet.comp_3837() + " filled");
        }
    }

    /** The server opens a sign editor. */
    public void method_11108(class_2693 packet) {
        System.out.println("[sign editor] opened");
    }
}
