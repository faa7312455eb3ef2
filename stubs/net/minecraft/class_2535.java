// Stand-in for Minecraft's ClientConnection (class_2535), a plain replacement of the game: see README.
package net.minecraft;

import java.net.SocketAddress;

/**
 * Keeps only an address; Minecraft's holds the network channel.
 */
public class class_2535 {
    private final SocketAddress address;

    public class_2535(SocketAddress address) {
        this.address = address;
    }

    public SocketAddress method_10755() {
        return address;
    }
}
