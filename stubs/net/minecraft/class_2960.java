// Stand-in for Minecraft's Identifier (class_2960), a plain replacement of the game: see README.
package net.minecraft;

public record class_2960(String namespace, String path) {
    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
