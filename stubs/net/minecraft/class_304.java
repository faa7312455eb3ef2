// Stand-in for Minecraft's KeyBinding (class_304), a plain replacement of the game: see README.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();

    private final String key;
    private final int keyCode;
    private int timesPressed;

    /**
     * The category is ignored here; the game's key binding keeps it to group the binding in the
     * controls screen.
     */
    public class_304(String key, int keyCode, class_11900 category) {
        this.key = key;
        this.keyCode = keyCode;
        ALL.add(this);
    }

    /** True once for each press not yet handled. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** The keyboard: counts a press on each binding of that key code, and names them. */
    public static List<String> press(int keyCode) {
        List<String> names = new ArrayList<>();
        for (class_304 binding : ALL) {
            if (binding.keyCode == keyCode) {
                binding.timesPressed++;
                names.add(binding.key);
            }
        }
        return names;
    }

    public static final class class_11900 {
        public static final class_11900 field_62556 = new class_11900();
    }
}
