// Stand-in for Minecraft's ChatScreen (class_408), a plain replacement of the game: see README.
package net.minecraft;

public class class_408 extends class_437 {
    public class_408() {
        super(class_2561.method_43470("Chat"));
    }

    /** Sends what was typed: a command, or a chat message. */
    public void method_44056(String message, boolean addToHistory) {
        // Ignores addToHistory, unlike the game, which keeps chat history.
        System.out.println("-> server: " + (message.startsWith("/") ? "command " + message.substring(1)
                : "chat " + message));
    }
}
