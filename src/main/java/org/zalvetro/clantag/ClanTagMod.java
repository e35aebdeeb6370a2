/*
 * Registers the mod with FML and hands its pre-initialization and server-started events to a
 * loader object that FML picks for the running side. All side-specific setup therefore lives in
 * the loader, not here.
 */
package org.zalvetro.clantag;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartedEvent;

import org.zalvetro.clantag.common.SidedLoader;

@Mod(name = ClanTagMod.NAME, modid = ClanTagMod.MODID, version = ClanTagMod.VERSION)
public class ClanTagMod {

    public static final String NAME = "Clan Tag";
    public static final String MODID = "clantag";
    public static final String VERSION = "1.0";

    /**
     * FML fills this static field with an instance of the client or server class named here,
     * depending on the side. The event handlers below depend on that injection having happened
     * first.
     */
    @SidedProxy(clientSide = "org.zalvetro.clantag.side.client.CLoader", serverSide = "org.zalvetro.clantag.side.server.SLoader")
    private static SidedLoader loader;

    @Mod.EventHandler
    public void onPreInitialization(FMLPreInitializationEvent event) {
        loader.onPreInitialization(event);
    }

    @Mod.EventHandler
    public void onServerStarted(FMLServerStartedEvent event) {
        loader.onServerStarted(event);
    }
}
