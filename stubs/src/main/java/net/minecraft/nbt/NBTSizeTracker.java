package net.minecraft.nbt;

/**
 * Stand-in for the host (Minecraft): bounds the size of tags being read.
 */
public class NBTSizeTracker {}
