/*
 * Names how another clan relates to the player's clan and gives each relation an ARGB color. The
 * color is split into red, green and blue floats from 0 to 1.
 */
package org.zalvetro.clantag.side.client;

public enum EnumRelation {

    NEUTRAL(0xFFFFD00F),
    BROTHERHOOD(0xFF0978E0),
    ALLY(0xFF00EF00),
    ENEMY(0xFFDA2525);

    public final int color;
    public final float red;
    public final float green;
    public final float blue;

    /**
     * Shifts bind before the mask, so each term takes exactly one byte. Example: NEUTRAL
     * 0xFFFFD00F gives red 255/255 = 1.0, green 208/255 ≈ 0.816 and blue 15/255 ≈ 0.059. Alpha is
     * not split out.
     */
    EnumRelation(int color) {
        this.color = color;
        this.red = (color >> 16 & 255) / 255F;
        this.green = (color >> 8 & 255) / 255F;
        this.blue = (color & 255) / 255F;
    }

    public int getColor() {
        return this.color;
    }

    public float getRed() {
        return this.red;
    }

    public float getGreen() {
        return this.green;
    }

    public float getBlue() {
        return this.blue;
    }
}
