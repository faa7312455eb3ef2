// Stand-in for Minecraft's PlayerEntity (class_1657), a plain replacement of the game: see README.
package net.minecraft;

public class class_1657 {
    private final class_1661 inventory = new class_1661();
    /** The container the server opened for this player, or null. */
    public class_1703 container;

    public class_1661 method_31548() {
        return inventory;
    }

    public void method_7353(class_2561 message, boolean actionBar) {
        // Printed to the console rather than shown in the chat or action bar.
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + class_332.styled(message));
    }

    /** Closes the open container and tells the server. */
    public void method_7346() {
        if (container != null) {
            System.out.println("-> server: close container " + container.syncId);
            container = null;
        }
    }
}
