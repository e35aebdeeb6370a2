package net.minecraft.client.renderer;

/**
 * Stand-in for the host's renderer (Minecraft): draws nothing.
 */
public class Tessellator {

    public static Tessellator field_78398_a = new Tessellator();

    public void func_78382_b() {}

    public void func_78377_a(double x, double y, double z) {}

    public void func_78374_a(double x, double y, double z, double u, double v) {}

    /**
     * Renders nothing, unlike the real one.
     */
    public int func_78381_a() {
        return 0;
    }
}
