package net.minecraft.client.resources;

/**
 * Stand-in for the host (Minecraft): the resource packs a texture may load from.
 */
public interface IResourceManager {}
