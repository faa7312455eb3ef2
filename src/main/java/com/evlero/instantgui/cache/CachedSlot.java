/*
 * Holds one slot's item id, display name, lore lines, stack count and placeholder flag as read
 * from a GUI definition, ready for createItemStack.
 */
package com.evlero.instantgui.cache;

import java.util.List;

/**
 * Represents a single slot in a cached GUI definition.
 */
public class CachedSlot {
    private final String item;
    private final String name;
    private final List<String> lore;
    private final int count;
    private final boolean placeholder;

    public CachedSlot(String item, String name, List<String> lore, int count, boolean placeholder) {
        this.item = item;
        this.name = name;
        // Null lore becomes an empty immutable list and a count of zero or below becomes 1, so
        // readers never see null lore or a non-positive count.
        this.lore = lore != null ? lore : List.of();
        this.count = count > 0 ? count : 1;
        this.placeholder = placeholder;
    }

    public String getItem() { return item; }
    public String getName() { return name; }
    public List<String> getLore() { return lore; }
    public int getCount() { return count; }
    public boolean isPlaceholder() { return placeholder; }
}
