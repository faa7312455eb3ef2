// Stand-in for Cloth Config's ConfigBuilder, a small working replacement: see README.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.minecraft.class_2561;
import net.minecraft.class_437;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface ConfigBuilder {
    static ConfigBuilder create() {
        return new ConfigBuilder() {
            private final Map<String, List<AbstractConfigListEntry<?>>> categories = new LinkedHashMap<>();
            private class_437 parent;
            // Defaults to a plain "Config"; Cloth Config's default title is translated.
            private class_2561 title = class_2561.method_43470("Config");
            private Runnable savingRunnable = () -> { };

            public ConfigBuilder setParentScreen(class_437 parent) { this.parent = parent; return this; }
            public ConfigBuilder setTitle(class_2561 title) { this.title = title; return this; }
            public ConfigBuilder setSavingRunnable(Runnable runnable) { this.savingRunnable = runnable; return this; }
            public ConfigEntryBuilder entryBuilder() { return new ConfigEntryBuilder() { }; }

            public ConfigCategory getOrCreateCategory(class_2561 name) {
                List<AbstractConfigListEntry<?>> entries = categories.computeIfAbsent(name.getString(), k -> new ArrayList<>());
                return new ConfigCategory() {
                    public ConfigCategory addEntry(AbstractConfigListEntry<?> entry) {
                        entries.add(entry);
                        return this;
                    }
                };
            }

            public class_437 build() { return new ClothConfigScreen(parent, title, categories, savingRunnable); }
        };
    }

    ConfigBuilder setParentScreen(class_437 parent);

    ConfigBuilder setTitle(class_2561 title);

    /** Runs after every entry has handed its value to its save consumer. */
    ConfigBuilder setSavingRunnable(Runnable runnable);

    ConfigEntryBuilder entryBuilder();

    ConfigCategory getOrCreateCategory(class_2561 name);

    class_437 build();
}
