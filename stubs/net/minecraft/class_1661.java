// Stand-in for Minecraft's PlayerInventory (class_1661), a plain replacement of the game: see README.
package net.minecraft;

/**
 * Empty: holds no stacks, unlike Minecraft's.
 */
public class class_1661 {
}
