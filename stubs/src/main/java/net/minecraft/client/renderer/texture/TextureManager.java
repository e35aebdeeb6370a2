/*
 * Keeps a texture only when its load succeeds and loads it with a null resource manager, unlike
 * Minecraft, which keeps its missing texture there on failure.
 */
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

/**
 * Stand-in for the host (Minecraft): loads textures and keeps them by location.
 */
public class TextureManager {

    private final Map<ResourceLocation, SimpleTexture> textures = new HashMap<ResourceLocation, SimpleTexture>();

    public boolean func_110579_a(ResourceLocation location, SimpleTexture texture) {
        try {
            texture.func_110551_a(null);
        } catch (IOException e) {
            return false;
        }
        textures.put(location, texture);
        return true;
    }

    public void func_147645_c(ResourceLocation location) {
        SimpleTexture texture = textures.remove(location);
        if (texture != null) {
            texture.func_147631_c();
        }
    }
}
