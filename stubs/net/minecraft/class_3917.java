// Stand-in for Minecraft's ScreenHandlerType (class_3917), a plain replacement of the game: see README.
package net.minecraft;

public final class class_3917<T extends class_1703> {
    public static final class_3917<class_1707> field_18664 = register("generic_9x1", 9);
    public static final class_3917<class_1707> field_18665 = register("generic_9x2", 18);
    public static final class_3917<class_1707> field_17326 = register("generic_9x3", 27);
    public static final class_3917<class_1707> field_18666 = register("generic_9x4", 36);
    public static final class_3917<class_1707> field_18667 = register("generic_9x5", 45);
    public static final class_3917<class_1707> field_17327 = register("generic_9x6", 54);
    public static final class_3917<?> field_17328 = register("generic_3x3", 9);
    public static final class_3917<?> field_17337 = register("hopper", 5);
    public static final class_3917<?> field_17329 = register("anvil", 3);

    /** Number of the container's own slots. */
    public final int size;

    /**
     * Types here carry only a slot count; the game's types hold a factory that builds their screen
     * handler.
     */
    private class_3917(int size) {
        this.size = size;
    }

    private static <T extends class_1703> class_3917<T> register(String path, int size) {
        return class_7923.field_41187.register("minecraft:" + path, new class_3917<>(size));
    }

    /** Loading this class registers its types. */
    static void bootstrap() {
    }
}
