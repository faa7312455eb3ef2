// Stand-in for Minecraft's Registries (class_7923), a plain replacement of the game: see README.
package net.minecraft;

public final class class_7923 {
    public static final class_7922<class_1792> field_41178 = class_2378.create();
    public static final class_2378<class_3917<?>> field_41187 = class_2378.create();

    static {
        class_1802.bootstrap();
        class_3917.bootstrap();
    }
}
