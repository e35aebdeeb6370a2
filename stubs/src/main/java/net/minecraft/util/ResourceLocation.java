package net.minecraft.util;

/**
 * Stand-in for the host (Minecraft): names a resource such as a texture.
 */
public class ResourceLocation {

    private final String path;

    public ResourceLocation(String path) {
        this.path = path;
    }
}
