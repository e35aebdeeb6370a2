package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.entity.EntityLivingBase;

/**
 * Stand-in for the host (Minecraft): the viewer and its view angles, and the font.
 */
public class RenderManager {

    public static RenderManager field_78727_a = new RenderManager();

    public EntityLivingBase field_78734_h;
    public float field_78735_i;
    public float field_78732_j;
    private final FontRenderer fontRenderer = new FontRenderer();

    public FontRenderer func_78716_a() {
        return fontRenderer;
    }
}
