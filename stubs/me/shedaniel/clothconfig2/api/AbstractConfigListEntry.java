// Stand-in for Cloth Config's AbstractConfigListEntry, a small working replacement: see README.
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

public abstract class AbstractConfigListEntry<T> {
    private final class_2561 fieldName;

    protected AbstractConfigListEntry(class_2561 fieldName) {
        this.fieldName = fieldName;
    }

    public class_2561 getFieldName() {
        return fieldName;
    }

    /** Hands the value to the entry's save consumer; an entry without a value has nothing to hand. */
    public void save() {
    }
}
