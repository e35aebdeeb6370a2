package org.lwjgl.opengl;

/**
 * Stand-in for the host's renderer (LWJGL 2): draws nothing.
 */
public class GL11 {

    public static final int GL_GEQUAL = 0x206;
    public static final int GL_LIGHTING = 0xB50;
    public static final int GL_DEPTH_TEST = 0xB71;
    public static final int GL_BLEND = 0xBE2;
    public static final int GL_TEXTURE_2D = 0xDE1;
    public static final int GL_SRC_ALPHA = 0x302;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 0x303;
    public static final int GL_ONE = 1;
    public static final int GL_ZERO = 0;

    /**
     * Each call does nothing here, while LWJGL sends it to the current thread's OpenGL context and
     * fails when there is none.
     */
    public static void glAlphaFunc(int func, float ref) {}

    public static void glPushMatrix() {}

    public static void glPopMatrix() {}

    public static void glTranslatef(float x, float y, float z) {}

    public static void glNormal3f(float x, float y, float z) {}

    public static void glScalef(float x, float y, float z) {}

    public static void glRotatef(float angle, float x, float y, float z) {}

    public static void glEnable(int cap) {}

    public static void glDisable(int cap) {}

    public static void glDepthMask(boolean flag) {}

    public static void glColor4f(float red, float green, float blue, float alpha) {}

    public static void glBindTexture(int target, int texture) {}
}
