// Stand-in for Cloth Config's TextListEntry, a small working replacement: see README.
package me.shedaniel.clothconfig2.gui.entries;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.class_2561;

/**
 * No colour or tooltip, unlike Cloth Config's TextListEntry.
 */
public class TextListEntry extends AbstractConfigListEntry<Void> {
    public TextListEntry(class_2561 text) {
        super(text);
    }
}
