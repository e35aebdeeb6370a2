package net.minecraft.util;

/**
 * Stand-in for the host (Minecraft): a chat text.
 */
public class IChatComponent {

    private final String text;

    public IChatComponent(String text) {
        this.text = text;
    }

    public String func_150254_d() {
        return text;
    }
}
