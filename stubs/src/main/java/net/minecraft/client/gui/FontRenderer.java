package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host (Minecraft): draws no pixels, but keeps each text it draws with its place and colour.
 */
public class FontRenderer {

    public int field_78288_b = 9;
    public final List<String> drawn = new ArrayList<String>();

    public int func_78256_a(String text) {
        return text.length() * 6;
    }

    public int func_78276_b(String text, int x, int y, int color) {
        drawn.add(String.format("%s #%08X at %d,%d", text, color, x, y));
        return x + func_78256_a(text);
    }
}
