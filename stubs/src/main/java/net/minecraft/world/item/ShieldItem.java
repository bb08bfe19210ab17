// Stand-in for Minecraft's ShieldItem (host: Minecraft 1.20.1).
package net.minecraft.world.item;

public class ShieldItem extends Item {}
