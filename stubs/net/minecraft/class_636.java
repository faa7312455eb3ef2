// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636), a plain replacement of the game: see README.
package net.minecraft;

public class class_636 {
    /** Sends a slot click to the server. */
    public void method_2906(int containerId, int slot, int button, class_1713 type, class_1657 player) {
        // The game also applies the click to the open container.
        System.out.println("-> server: click container " + containerId + " slot " + slot + " button " + button
                + " " + type);
    }
}
