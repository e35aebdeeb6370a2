/*
 * Base loader shared by both sides. Pre-initialization builds the network channel through a
 * network manager that FML injects per side, and the server-started hook does nothing here so
 * subclasses can extend it.
 */
package org.zalvetro.clantag.common;

import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartedEvent;

import org.zalvetro.clantag.common.network.NetworkManager;

public class SidedLoader {

    @SidedProxy(clientSide = "org.zalvetro.clantag.side.client.network.CNetworkManager", serverSide = "org.zalvetro.clantag.common.network.NetworkManager")
    private static NetworkManager networkManager;

    /**
     * The returned manager's channel is only set once onPreInitialization has run.
     */
    public static NetworkManager getNetworkManager() {
        return networkManager;
    }

    public void onPreInitialization(FMLPreInitializationEvent event) {
        networkManager.initialize();
    }

    public void onServerStarted(FMLServerStartedEvent event) {}
}
