// Stand-in for Minecraft's TextColor (class_5251), a plain replacement of the game: see README.
package net.minecraft;

import com.mojang.serialization.DataResult;

import java.util.List;

public final class class_5251 {
    /** The sixteen named colours, in the order of their § codes 0 to f. */
    public static final List<String> NAMES = List.of("black", "dark_blue", "dark_green", "dark_aqua",
            "dark_red", "dark_purple", "gold", "gray", "dark_gray", "blue", "green", "aqua", "red",
            "light_purple", "yellow", "white");
    private static final int[] RGB = {0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA,
            0xFFAA00, 0xAAAAAA, 0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF};

    private final int rgb;
    private final String name;

    private class_5251(int rgb, String name) {
        this.rgb = rgb;
        this.name = name;
    }

    public static class_5251 method_27717(int rgb) {
        return new class_5251(rgb & 0xFFFFFF, null);
    }

    /** Parses "#RRGGBB" or a colour name. */
    public static DataResult<class_5251> method_27719(String value) {
        if (value.startsWith("#")) {
            try {
                // A negative value or one above #FFFFFF is cut to 24 bits and accepted here, where
                // the game rejects it as out of range.
                return DataResult.success(method_27717(Integer.parseInt(value.substring(1), 16)));
            } catch (NumberFormatException e) {
                return DataResult.error();
            }
        }
        int index = NAMES.indexOf(value);
        return index < 0 ? DataResult.error() : DataResult.success(new class_5251(RGB[index], value));
    }

    /** The colour's name, or "#RRGGBB" for a colour without one. */
    public String method_27721() {
        return name != null ? name : String.format("#%06X", rgb);
    }
}
