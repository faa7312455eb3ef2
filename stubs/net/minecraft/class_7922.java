// Stand-in for Minecraft's DefaultedRegistry (class_7922), a plain replacement of the game: see README.
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
}
