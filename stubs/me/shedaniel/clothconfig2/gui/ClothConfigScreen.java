// Stand-in for Cloth Config's config screen, a small working replacement: see README.
package me.shedaniel.clothconfig2.gui;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Holds the categories and their entries; the toggles are numbered from 1 in order. */
public class ClothConfigScreen extends class_437 {
    private final class_437 parent;
    private final Map<String, List<AbstractConfigListEntry<?>>> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(class_437 parent, class_2561 title,
                             Map<String, List<AbstractConfigListEntry<?>>> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    private List<BooleanListEntry> toggles() {
        List<BooleanListEntry> toggles = new ArrayList<>();
        categories.values().forEach(entries -> entries.stream().filter(e -> e instanceof BooleanListEntry)
                .forEach(e -> toggles.add((BooleanListEntry) e)));
        return toggles;
    }

    /** Flips the toggle of that number. */
    public void toggle(int number) {
        // Cloth Config's screen has no numbered toggling; there an entry changes only when its
        // widget is clicked.
        toggles().get(number - 1).toggle();
    }

    /** Each entry hands its value to its save consumer, then the saving runnable runs. */
    public void save() {
        categories.values().forEach(entries -> entries.forEach(AbstractConfigListEntry::save));
        savingRunnable.run();
    }

    /** Back to the parent screen. */
    @Override
    public void method_25419() {
        class_310.method_1551().method_1507(parent);
    }

    /**
     * Prints the categories to the console on every call, where Cloth Config draws widgets.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        List<BooleanListEntry> toggles = toggles();
        categories.forEach((name, entries) -> {
            System.out.println("  [" + name + "]");
            for (AbstractConfigListEntry<?> entry : entries) {
                String line = class_332.styled(entry.getFieldName());
                if (entry instanceof BooleanListEntry toggle) {
                    line = (toggles.indexOf(toggle) + 1) + ". " + line + ": " + (toggle.getValue() ? "ON" : "OFF")
                            + " (default " + (toggle.defaultValue ? "ON" : "OFF") + ")";
                    for (class_2561 tip : toggle.tooltip) line += " - " + class_332.styled(tip);
                }
                System.out.println("    " + line);
            }
        });
    }
}
