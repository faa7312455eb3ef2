// Stand-in for Minecraft's ItemStack (class_1799), a plain replacement of the game: see README.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private final int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1792 method_7909() {
        return item;
    }

    /** The custom name, else the item's id. */
    public class_2561 method_7964() {
        class_2561 name = method_58694(class_9334.field_49631);
        // Falls back to the registry id as literal text, where Minecraft uses the item's
        // translated name.
        return name != null ? name : class_2561.method_43470(class_7923.field_41178.method_10221(item).toString());
    }

    public int method_7947() {
        return count;
    }
}
