// Stand-in for Minecraft's ClientPlayerEntity (class_746), a plain replacement of the game: see README.
package net.minecraft;

public class class_746 extends class_1657 {
}
