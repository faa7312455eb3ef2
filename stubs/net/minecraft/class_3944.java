// Stand-in for Minecraft's OpenScreenS2CPacket (class_3944), a plain replacement of the game: see README.
package net.minecraft;

public class class_3944 {
    private final int syncId;
    private final class_3917<?> type;
    private final class_2561 title;

    public class_3944(int syncId, class_3917<?> type, class_2561 title) {
        this.syncId = syncId;
        this.type = type;
        this.title = title;
    }

    public int method_17592() { return syncId; }
    public class_3917<?> method_17593() { return type; }
    public class_2561 method_17594() { return title; }
}
