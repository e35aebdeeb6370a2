/*
 * Loads the mod on the server side and checks by reflection that ClanTagMod's static loader is an
 * SLoader. It also checks that the network manager is exactly NetworkManager, then sends one
 * packet of each type; the test passes when none of them throws.
 */
package org.zalvetro.clantag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import java.lang.reflect.Field;

import org.junit.Test;
import org.zalvetro.clantag.common.SidedLoader;
import org.zalvetro.clantag.common.network.NetworkManager;
import org.zalvetro.clantag.common.network.PacketClanTagIcon;
import org.zalvetro.clantag.common.network.PacketClanTagInfo;
import org.zalvetro.clantag.common.network.PacketClanTagRename;
import org.zalvetro.clantag.common.network.PacketClanTagSet;
import org.zalvetro.clantag.side.server.SLoader;

import standin.ModLoader;

/**
 * No client is made here: a packet that reached client code would fail on the missing Minecraft.
 */
public class ServerStartTest {

    @Test
    public void serverLoadsPlainNetworkManagerAndPassesEveryPacket() throws Exception {
        ModLoader.load(Side.SERVER, ClanTagMod.class, SidedLoader.class);

        Field loader = ClanTagMod.class.getDeclaredField("loader");
        loader.setAccessible(true);
        assertTrue(loader.get(null) instanceof SLoader);
        // Compares the class itself, so a subclass of NetworkManager would fail.
        assertEquals(NetworkManager.class, SidedLoader.getNetworkManager().getClass());

        SimpleNetworkWrapper channel = SidedLoader.getNetworkManager().getChannel();
        channel.sendToAll(new PacketClanTagInfo(7, new int[] {9}, new int[] {3}));
        channel.sendToAll(new PacketClanTagSet(2, 7, "Wardens", "h1"));
        channel.sendToAll(new PacketClanTagIcon(7, "h2"));
        channel.sendToAll(new PacketClanTagRename(7, "Keepers"));
    }
}
