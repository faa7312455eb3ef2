// Stand-in for Minecraft's SignEditorOpenS2CPacket (class_2693), a plain replacement of the game: see README.
package net.minecraft;

/**
 * Carries no sign position or side, unlike the game's packet.
 */
public class class_2693 {
}
