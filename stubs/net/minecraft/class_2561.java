// Stand-in for Minecraft's Text (class_2561), a plain replacement of the game: see README.
package net.minecraft;

import java.util.Optional;

public interface class_2561 {
    /** Literal text. */
    static class_5250 method_43470(String text) { return new class_5250(text, null); }

    /** Translatable text, shown in English from the loaded mods' lang files. */
    static class_5250 method_43471(String key) { return new class_5250(null, key); }

    /** Empty text. */
    static class_5250 method_43473() { return new class_5250("", null); }

    String getString();

    /** Visits each styled run, this text's own content first, until the visitor returns a value. */
    <T> Optional<T> method_27658(StyledVisitor<T> visitor, class_2583 style);

    interface StyledVisitor<T> {
        Optional<T> accept(class_2583 style, String text);
    }
}
