/*
 * Checks TextParser.parse on §-coded strings, read back through class_332.styled as quoted runs.
 */
package com.evlero.instantgui.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.class_332;

import org.junit.jupiter.api.Test;

/** Runs are shown as the stand-in renders them: <colour,formats>text</>. */
class TextParserTest {

    private static String parse(String input) {
        return class_332.styled(TextParser.parse(input));
    }

    @Test
    void colourCodesResetFormatsAndFormatCodesAddToTheColour() {
        // A colour code drops earlier formats: §a after §6§l§n starts a run with only its colour.
        assertEquals("\"<#FFAA00,bold,underlined>Shop</><#55FF55>Buy</>\"", parse("§6§l§nShop§aBuy"));
        assertEquals("\"<#AA0000,italic,strikethrough,obfuscated>x</>\"", parse("§4§o§m§kx"));
        assertEquals("\"<bold>a</>\"", parse("§la"));
    }

    @Test
    void hexColourNeedsSixDigitsAndAFollowingCharacter() {
        assertEquals("\"<#12AB34>Hex</>\"", parse("§#12AB34Hex"));
        // Non-hex digits are consumed but give no colour; with fewer than six characters plus one
        // more, the text stays as it is.
        assertEquals("\"x\"", parse("§#ZZZZZZx"));
        assertEquals("\"§#12\"", parse("§#12"));
    }

    @Test
    void resetDropsColourAndFormats() {
        assertEquals("\"<#FF5555,bold>a</>b\"", parse("§c§la§rb"));
    }

    @Test
    void unknownUpperCaseAndTrailingCodesStayAsText() {
        // §z and upper-case §A are not codes and stay as text in the current colour, as does a
        // trailing §.
        assertEquals("\"<#FF5555>§zx</><#FF5555>§A§</>\"", parse("§c§zx§A§"));
    }

    @Test
    void plainAndEmptyInput() {
        assertEquals("\"plain\"", parse("plain"));
        assertEquals("\"\"", parse(""));
        assertEquals("\"\"", parse(null));
    }
}
