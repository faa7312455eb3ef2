// Stand-in for Minecraft's ScreenHandler (class_1703), a plain replacement of the game: see README.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final int syncId;
    public final List<class_1735> slots = new ArrayList<>();

    /**
     * type is ignored here; Minecraft's ScreenHandler stores it.
     */
    protected class_1703(class_3917<?> type, int syncId) {
        this.syncId = syncId;
    }
}
