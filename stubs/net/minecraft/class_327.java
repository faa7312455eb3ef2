// Stand-in for Minecraft's TextRenderer (class_327), a plain replacement of the game: see README.
package net.minecraft;

public class class_327 {
    /** Width in pixels: six a character. */
    public int method_1727(String text) {
        // Six pixels each here, while the game measures each glyph.
        return text.length() * 6;
    }
}
