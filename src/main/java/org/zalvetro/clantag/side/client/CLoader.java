/*
 * Client-side loader. After the shared pre-initialization has built the network channel, it picks
 * a directory for cached clan icons and registers the player render handler on the Forge and FML
 * event buses. The icon folder is a "clans" subfolder of the game's assets directory. That
 * directory is read from a private Minecraft field by reflection, trying two field names in turn
 * and falling back to a local "cache" folder.
 */
package org.zalvetro.clantag.side.client;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.io.File;
import java.lang.reflect.Field;
import java.util.logging.Logger;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.MinecraftForge;

import org.zalvetro.clantag.common.SidedLoader;
import org.zalvetro.clantag.side.client.event.RenderPlayerHandler;

public class CLoader extends SidedLoader {

    private static File iconCacheDir;
    private static final String FIELD_ASSETS_DEFAULT = "fileAssets";
    private static final String FIELD_ASSETS_OBFUSCATE = "field_110446_Y";

    public static File getIconCacheDir() {
        return iconCacheDir;
    }

    /**
     * If neither name resolves, or reading the field throws, this returns "cache" relative to the
     * working directory and creates it if it is missing.
     */
    private static File getAssetsDir() {
        final Class clazz = Minecraft.class;
        Field field = getField(clazz, FIELD_ASSETS_DEFAULT);
        if(field == null) {
            field = getField(clazz, FIELD_ASSETS_OBFUSCATE);
        }

        if(field == null)
            Logger.getLogger("ClanTag").warning("Assets directory was not found!");

        if(field != null) {
            try {
                return (File) field.get(Minecraft.func_71410_x());
            } catch (Exception ignored) { }
        }
        final File file = new File("cache");
        file.mkdirs();
        return file;
    }

    /**
     * Returns null on any failure, such as a missing field, so getAssetsDir can try the next name.
     * setAccessible allows a private field to be read.
     */
    private static Field getField(Class clazz, String name) {
        try {
            final Field result = clazz.getDeclaredField(name);
            result.setAccessible(true);
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onPreInitialization(FMLPreInitializationEvent event) {
        // Runs first so the network channel exists before the client-specific setup.
        super.onPreInitialization(event);

        iconCacheDir = new File(getAssetsDir(), "clans");
        if(!iconCacheDir.exists()) {
            iconCacheDir.mkdirs();
        }

        RenderPlayerHandler handler = new RenderPlayerHandler();
        MinecraftForge.EVENT_BUS.register(handler);
        // The same instance goes on both buses, so it receives events posted on either one.
        FMLCommonHandler.instance().bus().register(handler);
    }
}
