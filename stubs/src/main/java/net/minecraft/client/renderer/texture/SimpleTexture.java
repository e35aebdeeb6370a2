package net.minecraft.client.renderer.texture;

import java.io.IOException;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

/**
 * Stand-in for the host (Minecraft): a texture and its GL id; loads nothing itself.
 */
public class SimpleTexture {

    private static int lastTextureId;

    protected final ResourceLocation field_110568_b;
    private int glTextureId = -1;

    public SimpleTexture(ResourceLocation location) {
        field_110568_b = location;
    }

    public void func_110551_a(IResourceManager resourceManager) throws IOException {}

    /**
     * Ids come from a counter here, not from GL.
     */
    public int func_110552_b() {
        if (glTextureId == -1) {
            glTextureId = ++lastTextureId;
        }
        return glTextureId;
    }

    public void func_147631_c() {
        glTextureId = -1;
    }
}
