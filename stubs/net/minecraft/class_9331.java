// Stand-in for Minecraft's ComponentType (class_9331), a plain replacement of the game: see README.
package net.minecraft;

public interface class_9331<T> {
}
