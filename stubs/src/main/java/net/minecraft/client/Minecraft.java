// Stand-in for Minecraft's client (host: Minecraft 1.20.1): only the client's own player.
package net.minecraft.client;

import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** The client's player; null on a dedicated server or before login. */
    public Player player;

    public static Minecraft getInstance() { return INSTANCE; }
}
