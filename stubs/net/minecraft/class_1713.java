// Stand-in for Minecraft's SlotActionType (class_1713), a plain replacement of the game: see README.
package net.minecraft;

/**
 * Only one of Minecraft's seven action types.
 */
public enum class_1713 {
    field_7790
}
