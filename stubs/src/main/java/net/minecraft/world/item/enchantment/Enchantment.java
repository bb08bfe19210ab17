// Stand-in for Minecraft's Enchantment (host: Minecraft 1.20.1).
package net.minecraft.world.item.enchantment;

public class Enchantment {}
