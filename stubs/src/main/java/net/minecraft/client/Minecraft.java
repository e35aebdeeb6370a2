package net.minecraft.client;

import java.io.File;
import java.net.Proxy;

import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.player.EntityPlayer;

/**
 * Stand-in for the host (the Minecraft client): the one client, with its world, connection,
 * player, textures and assets folder.
 */
public class Minecraft {

    private static Minecraft instance;

    public WorldClient field_71441_e;
    public PlayerControllerMP field_71442_b;
    public EntityPlayer field_71439_g;
    private final File field_110446_Y;
    private final TextureManager textureManager = new TextureManager();

    public Minecraft(File assets) {
        field_110446_Y = assets;
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    /**
     * Always true here; the real client gives false while the interface is hidden.
     */
    public static boolean func_71382_s() {
        return true;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    public Proxy func_110437_J() {
        return Proxy.NO_PROXY;
    }
}
