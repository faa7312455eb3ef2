// Stand-in for Minecraft's Screen (class_437), a plain replacement of the game: see README.
package net.minecraft;

public abstract class class_437 {
    /** The scaled window size every screen is laid out in. */
    public static final int WIDTH = 427, HEIGHT = 240;

    private final class_2561 title;
    public final class_327 field_22793 = new class_327();

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public class_2561 method_25440() {
        return title;
    }

    /** Closes this screen. */
    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51439(field_22793, title, 8, 6, 0x404040, false);
    }
}
