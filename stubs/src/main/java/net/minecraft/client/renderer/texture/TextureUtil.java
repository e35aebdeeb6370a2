package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;

/**
 * Stand-in for the host's renderer (Minecraft): uploads nothing.
 */
public class TextureUtil {

    public static int func_110987_a(int textureId, BufferedImage image) {
        return textureId;
    }
}
