// Stand-in for Minecraft's Item (class_1792), a plain replacement of the game: see README.
package net.minecraft;

public class class_1792 {
}
