// Stand-in for Minecraft's MutableText (class_5250), a plain replacement of the game: see README.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Text from a literal or lang key, with a style and children; a key missing from LANGUAGE shows
 * itself, and empty content is never handed to the visitor.
 */
public class class_5250 implements class_2561 {
    /** English strings from the loaded mods' lang files, filled by the console at start. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String literal;
    private final String key;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    public class_5250 method_27696(class_2583 style) {
        this.style = style;
        return this;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder();
        method_27658((style, text) -> {
            sb.append(text);
            return Optional.empty();
        }, class_2583.field_24360);
        return sb.toString();
    }

    @Override
    public <T> Optional<T> method_27658(StyledVisitor<T> visitor, class_2583 parent) {
        class_2583 own = style.withParent(parent);
        String content = literal != null ? literal : LANGUAGE.getOrDefault(key, key);
        if (!content.isEmpty()) {
            Optional<T> result = visitor.accept(own, content);
            if (result.isPresent()) return result;
        }
        for (class_2561 sibling : siblings) {
            Optional<T> result = sibling.method_27658(visitor, own);
            if (result.isPresent()) return result;
        }
        return Optional.empty();
    }
}
