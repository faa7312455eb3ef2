/*
 * Holds what clicking one slot leads to: another GUI by id, or a sign with preset lines.
 */
package com.evlero.instantgui.cache;

import java.util.List;

/**
 * Represents a transition from one GUI slot to another GUI or to a sign.
 */
public class GUITransition {
    private final int slot;
    private final String targetGuiId;
    private final List<String> signLines;

    /**
     * Each constructor sets exactly one target and leaves the other null; isSignTransition tells
     * them apart by checking the sign lines.
     */
    public GUITransition(int slot, String targetGuiId) {
        this.slot = slot;
        this.targetGuiId = targetGuiId;
        this.signLines = null;
    }

    public GUITransition(int slot, List<String> signLines) {
        this.slot = slot;
        this.targetGuiId = null;
        this.signLines = signLines;
    }

    public int getSlot() { return slot; }
    public String getTargetGuiId() { return targetGuiId; }
    public boolean isSignTransition() { return signLines != null; }
    public List<String> getSignLines() { return signLines; }
}
