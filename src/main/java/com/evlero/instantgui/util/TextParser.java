/*
 * Converts a string with § codes into a styled text component. Null or empty input gives an empty
 * component, and input without § gives one literal with method_10978(false). Otherwise the input
 * is split into runs, each appended to an empty root under the style in effect when the run ended.
 * Colour codes and §#RRGGBB replace the whole style, l/o/n/m/k add to it, r resets it, and unknown
 * codes stay in the text.
 */
package com.evlero.instantgui.util;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;
import net.minecraft.class_5251;

public class TextParser {
    public static class_2561 parse(String input) {
        if (input == null || input.isEmpty()) {
            return class_2561.method_43473();
        }
        if (!input.contains("§")) {
            return class_2561.method_43470(input).method_27696(
                class_2583.field_24360.method_10978(false)
            );
        }

        class_5250 result = class_2561.method_43473();
        class_2583 currentStyle = class_2583.field_24360.method_10978(false);
        StringBuilder currentText = new StringBuilder();

        int i = 0;
        while (i < input.length()) {
            // A § at the very end fails the i + 1 check and is kept as plain text.
            if (input.charAt(i) == '§' && i + 1 < input.length()) {
                // The pending text is flushed before the style changes, so it keeps the style it
                // was written in.
                if (currentText.length() > 0) {
                    result.method_10852(class_2561.method_43470(currentText.toString()).method_27696(currentStyle));
                    currentText.setLength(0);
                }
                char code = input.charAt(i + 1);

                // §#RRGGBB hex colour
                if (code == '#' && i + 7 < input.length()) {
                    String hex = input.substring(i + 1, i + 8);
                    class_5251 color = class_5251.method_27719(hex).result().orElse(null);
                    if (color != null) {
                        // Replaces the whole style, so flags set earlier by l, o, n, m or k are
                        // dropped.
                        currentStyle = class_2583.field_24360.method_27703(color).method_10978(false);
                    }
                    i += 8;
                    continue;
                }

                // Only lowercase codes match; "§A" goes to default. Colours start from a fresh
                // style, so in "§lBold§aGreen" the second run loses the method_10982 flag.
                currentStyle = switch (code) {
                    case '0' -> class_2583.field_24360.method_27703(class_5251.method_27717(0x000000)).method_10978(false);
                    case '1' -> class_2583.field_24360.method_27703(class_5251.method_27717(0x0000AA)).method_10978(false);
                    case '2' -> class_2583.field_24360.method_27703(class_5251.method_27717(0x00AA00)).method_10978(false);
                    case '3' -> class_2583.field_24360.method_27703(class_5251.method_27717(0x00AAAA)).method_10978(false);
                    case '4' -> class_2583.field_24360.method_27703(class_5251.method_27717(0xAA0000)).method_10978(false);
                    case '5' -> class_2583.field_24360.method_27703(class_5251.method_27717(0xAA00AA)).method_10978(false);
                    case '6' -> class_2583.field_24360.method_27703(class_5251.method_27717(0xFFAA00)).method_10978(false);
                    case '7' -> class_2583.field_24360.method_27703(class_5251.method_27717(0xAAAAAA)).method_10978(false);
                    case '8' -> class_2583.field_24360.method_27703(class_5251.method_27717(0x555555)).method_10978(false);
                    case '9' -> class_2583.field_24360.method_27703(class_5251.method_27717(0x5555FF)).method_10978(false);
                    case 'a' -> class_2583.field_24360.method_27703(class_5251.method_27717(0x55FF55)).method_10978(false);
                    case 'b' -> class_2583.field_24360.method_27703(class_5251.method_27717(0x55FFFF)).method_10978(false);
                    case 'c' -> class_2583.field_24360.method_27703(class_5251.method_27717(0xFF5555)).method_10978(false);
                    case 'd' -> class_2583.field_24360.method_27703(class_5251.method_27717(0xFF55FF)).method_10978(false);
                    case 'e' -> class_2583.field_24360.method_27703(class_5251.method_27717(0xFFFF55)).method_10978(false);
                    case 'f' -> class_2583.field_24360.method_27703(class_5251.method_27717(0xFFFFFF)).method_10978(false);
                    // These modify currentStyle and so stack: "§l§n" keeps both flags until a
                    // colour or §r.
                    case 'l' -> currentStyle.method_10982(true);
                    case 'o' -> currentStyle.method_10978(true);
                    case 'n' -> currentStyle.method_30938(true);
                    case 'm' -> currentStyle.method_36140(true);
                    case 'k' -> currentStyle.method_36141(true);
                    case 'r' -> class_2583.field_24360.method_10978(false);
                    // An unrecognised pair is written back as literal text and the style is
                    // unchanged; because of the flush above, it starts a new run.
                    default -> {
                        currentText.append('§').append(code);
                        yield currentStyle;
                    }
                };
                i += 2;
                continue;
            }
            currentText.append(input.charAt(i));
            i++;
        }
        // Flushes the last run; input such as "§a" with no text leaves the root with no children.
        if (currentText.length() > 0) {
            result.method_10852(class_2561.method_43470(currentText.toString()).method_27696(currentStyle));
        }

        return result;
    }
}
