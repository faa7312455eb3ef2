// Stand-in for Cloth Config's ConfigCategory, a small working replacement: see README.
package me.shedaniel.clothconfig2.api;

/**
 * Only addEntry; Cloth Config's ConfigCategory has more methods.
 */
public interface ConfigCategory {
    ConfigCategory addEntry(AbstractConfigListEntry<?> entry);
}
