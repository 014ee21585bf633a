// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting { BLUE, GREEN, AQUA, RED, GOLD, GRAY, YELLOW, BOLD }
