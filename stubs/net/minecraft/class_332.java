// Stand-in for Minecraft's DrawContext (class_332), a plain replacement of the game: see README.
// It draws by printing each text and item, with its place, colours and formats.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class class_332 {
    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        System.out.printf("  text \"%s\" at %d,%d colour #%06X%s%n", text, x, y, color, shadow ? " shadow" : "");
    }

    /**
     * Colour and shadow are ignored here, though the game draws the text with them.
     */
    public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        System.out.printf("  text %s at %d,%d%n", styled(text), x, y);
    }

    /** Draws a slot's item: its id, count, name and lore. */
    public void drawSlot(int index, class_1799 stack) {
        if (stack.method_7960()) return;
        StringBuilder line = new StringBuilder("  slot " + index + ": "
                + class_7923.field_41178.method_10221(stack.method_7909()) + " x" + stack.method_7947()
                + " name " + styled(stack.method_7964()));
        class_9290 lore = stack.method_58694(class_9334.field_49632);
        if (lore != null) {
            for (class_2561 l : lore.comp_2400()) line.append("\n      lore ").append(styled(l));
        }
        System.out.println(line);
    }

    /** A text's runs, each styled one as <colour,formats>text</>. */
    public static String styled(class_2561 text) {
        StringBuilder sb = new StringBuilder("\"");
        text.method_27658((style, run) -> {
            List<String> tags = new ArrayList<>();
            if (style.method_10973() != null) tags.add(style.method_10973().method_27721());
            if (style.method_10984()) tags.add("bold");
            if (style.method_10966()) tags.add("italic");
            if (style.method_10965()) tags.add("underlined");
            if (style.method_10986()) tags.add("strikethrough");
            if (style.method_10987()) tags.add("obfuscated");
            sb.append(tags.isEmpty() ? run : "<" + String.join(",", tags) + ">" + run + "</>");
            return Optional.empty();
        }, class_2583.field_24360);
        return sb.append('"').toString();
    }
}
