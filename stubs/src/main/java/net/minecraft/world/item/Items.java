// Stand-in for Minecraft's Items (host: Minecraft 1.20.1).
package net.minecraft.world.item;

public final class Items {
    /** What an empty stack holds. */
    public static final Item AIR = new Item();
}
