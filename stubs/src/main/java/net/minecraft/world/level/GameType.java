// Stand-in for Minecraft's GameType (host: Minecraft 1.20.1).
package net.minecraft.world.level;

public enum GameType { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }
