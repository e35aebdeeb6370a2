package net.minecraft.client.renderer;

/**
 * Stand-in for the host's renderer (Minecraft): draws nothing.
 */
public class OpenGlHelper {

    public static void func_148821_a(int srcColor, int dstColor, int srcAlpha, int dstAlpha) {}
}
