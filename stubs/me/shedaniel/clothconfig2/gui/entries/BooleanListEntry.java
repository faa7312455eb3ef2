// Stand-in for Cloth Config's BooleanListEntry, a small working replacement: see README.
package me.shedaniel.clothconfig2.gui.entries;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.class_2561;

import java.util.function.Consumer;

/**
 * Keeps the value in a plain field with no toggle button or reset button, unlike Cloth Config's
 * entry.
 */
public class BooleanListEntry extends AbstractConfigListEntry<Boolean> {
    private boolean value;
    public final boolean defaultValue;
    public final class_2561[] tooltip;
    private final Consumer<Boolean> saveConsumer;

    public BooleanListEntry(class_2561 name, boolean value, boolean defaultValue, class_2561[] tooltip,
                            Consumer<Boolean> saveConsumer) {
        super(name);
        this.value = value;
        this.defaultValue = defaultValue;
        this.tooltip = tooltip;
        this.saveConsumer = saveConsumer;
    }

    public boolean getValue() {
        return value;
    }

    /** The user clicks the toggle. */
    public void toggle() {
        value = !value;
    }

    @Override
    public void save() {
        if (saveConsumer != null) saveConsumer.accept(value);
    }
}
