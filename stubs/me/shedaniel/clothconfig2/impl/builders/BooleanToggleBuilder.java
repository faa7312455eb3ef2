// Stand-in for Cloth Config's BooleanToggleBuilder, a small working replacement: see README.
package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;

import net.minecraft.class_2561;

import java.util.function.Consumer;

public class BooleanToggleBuilder {
    private final class_2561 name;
    private final boolean value;
    /**
     * Without setDefaultValue this is false here, where Cloth Config leaves the default unset.
     */
    private boolean defaultValue;
    private class_2561[] tooltip = new class_2561[0];
    private Consumer<Boolean> saveConsumer;

    public BooleanToggleBuilder(class_2561 name, boolean value) {
        this.name = name;
        this.value = value;
    }

    public BooleanToggleBuilder setDefaultValue(boolean defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public BooleanToggleBuilder setTooltip(class_2561... tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public BooleanToggleBuilder setSaveConsumer(Consumer<Boolean> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public BooleanListEntry build() {
        return new BooleanListEntry(name, value, defaultValue, tooltip, saveConsumer);
    }
}
