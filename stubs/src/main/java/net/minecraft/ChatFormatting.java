// Stand-in for Minecraft's ChatFormatting (host: Minecraft 1.20.1).
package net.minecraft;

public enum ChatFormatting { RED, WHITE }
