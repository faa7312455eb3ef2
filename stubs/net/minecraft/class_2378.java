// Stand-in for Minecraft's Registry (class_2378), a plain replacement of the game: see README.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public interface class_2378<T> {
    Stream<T> method_10220();

    class_2960 method_10221(T value);

    int method_10206(T value);

    /** Registers a value under "namespace:path"; ids count up from 0 in that order. */
    <V extends T> V register(String id, V value);

    /** The value registered under an id, or null. */
    T get(String id);

    static <T> class_7922<T> create() {
        return new class_7922<>() {
            private final List<T> values = new ArrayList<>();
            private final List<class_2960> ids = new ArrayList<>();

            public Stream<T> method_10220() { return values.stream(); }

            public class_2960 method_10221(T value) {
                int index = values.indexOf(value);
                return index < 0 ? null : ids.get(index);
            }

            public int method_10206(T value) { return values.indexOf(value); }

            // A repeated id is accepted here and get finds the first; Minecraft's registry throws
            // on a duplicate key.
            public <V extends T> V register(String id, V value) {
                String[] parts = id.split(":", 2);
                values.add(value);
                ids.add(new class_2960(parts[0], parts[1]));
                return value;
            }

            public T get(String id) {
                int index = ids.stream().map(Object::toString).toList().indexOf(id);
                return index < 0 ? null : values.get(index);
            }
        };
    }
}
