// Stand-in for Minecraft's Items (class_1802), a plain replacement of the game: see README.
package net.minecraft;

import java.util.List;

/** The barrier, and the items the shipped GUI definitions name. */
public final class class_1802 {
    /**
     * Only these ten items exist here, where Minecraft's Items registers every item.
     */
    public static final class_1792 field_8077 = register("barrier");

    static {
        for (String path : List.of("gray_stained_glass_pane", "black_stained_glass_pane", "grass_block", "stone",
                "oak_log", "diamond_sword", "chest", "oak_sign", "arrow")) {
            register(path);
        }
    }

    private static class_1792 register(String path) {
        return class_7923.field_41178.register("minecraft:" + path, new class_1792());
    }

    /** Loading this class registers its items. */
    static void bootstrap() {
    }
}
