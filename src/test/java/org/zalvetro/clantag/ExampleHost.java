/*
 * Runs the mod on the client side outside JUnit and prints, for each of six players, whether the
 * default name tag was cancelled and each text the font recorded. It serves one icon, clan 7's,
 * loads the mod with Ana as viewer and sends set, info, icon and rename packets. It then waits up
 * to about 5 seconds for clan 7's icon and posts the render event for each player. It ends by
 * reporting whether the icons of clans 7 and 3 loaded and stopping the icon server.
 */
package org.zalvetro.clantag;

import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

import org.zalvetro.clantag.common.SidedLoader;
import org.zalvetro.clantag.common.network.PacketClanTagIcon;
import org.zalvetro.clantag.common.network.PacketClanTagInfo;
import org.zalvetro.clantag.common.network.PacketClanTagRename;
import org.zalvetro.clantag.common.network.PacketClanTagSet;
import org.zalvetro.clantag.side.client.ClanManager;

import standin.IconServer;
import standin.ModLoader;

/**
 * Plays the host with the stand-ins in stubs/: loads the mod on the client side, sends what a
 * server sends, then draws each player's name tag and prints what it drew.
 */
public class ExampleHost {

    public static void main(String[] args) throws Exception {
        File run = Files.createTempDirectory("clantag").toFile();
        File served = new File(run, "icons");
        served.mkdirs();
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), "png", new File(served, "7.png"));
        IconServer iconServer = new IconServer(served);
        System.setProperty("clantag.iconHost", iconServer.getHost());

        Minecraft minecraft = new Minecraft(new File(run, "assets"));
        minecraft.field_71442_b = new PlayerControllerMP();
        minecraft.field_71441_e = new WorldClient();
        ModLoader.load(Side.CLIENT, ClanTagMod.class, SidedLoader.class);

        // Positions are x, y, z with Ana at the origin at height 64, so Bram is 20 blocks off
        // along x, Cleo 40 along z, Dov 30, Eli 5 and Fay 6.
        EntityPlayer[] players = {
                new EntityPlayer(1, "Ana", 0, 64, 0),
                new EntityPlayer(2, "Bram", 20, 64, 0),
                new EntityPlayer(3, "Cleo", 0, 64, 40),
                new EntityPlayer(4, "Dov", 30, 64, 0),
                new EntityPlayer(5, "Eli", 0, 64, 5),
                new EntityPlayer(6, "Fay", 6, 64, 0)};
        for (EntityPlayer player : players) {
            minecraft.field_71441_e.field_73010_i.add(player);
        }
        minecraft.field_71439_g = players[0];
        RenderManager.field_78727_a.field_78734_h = players[0];

        SimpleNetworkWrapper channel = SidedLoader.getNetworkManager().getChannel();
        // Ana and Bram go in clan 7, Cleo in 9, and Dov and Eli in 3 with hash r1; Fay gets no
        // tag.
        channel.sendToAll(new PacketClanTagSet(1, 7, "Wardens", ""));
        channel.sendToAll(new PacketClanTagSet(2, 7, "Wardens", ""));
        channel.sendToAll(new PacketClanTagSet(3, 9, "Rangers", ""));
        channel.sendToAll(new PacketClanTagSet(4, 3, "Raiders", "r1"));
        channel.sendToAll(new PacketClanTagSet(5, 3, "Raiders", "r1"));
        // Info sent after the sets refreshes the tags already given. Then clan 7 gets hash w1 and
        // clan 3, on Dov and Eli, is renamed Reavers.
        channel.sendToAll(new PacketClanTagInfo(7, new int[] {9}, new int[] {3}));
        channel.sendToAll(new PacketClanTagIcon(7, "w1"));
        channel.sendToAll(new PacketClanTagRename(3, "Reavers"));

        // The icon downloads in the background; a few frames pass before it is drawn.
        for (int frame = 0; frame < 50 && !ClanManager.getInstance().getIcon(7).isLoaded(); frame++) {
            // Waits at most 50 times for 100 ms each, about 5 seconds.
            Thread.sleep(100);
        }

        FontRenderer font = RenderManager.field_78727_a.func_78716_a();
        for (EntityPlayer player : players) {
            font.drawn.clear();
            boolean cancelled = MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Specials.Pre(player, player.posX, player.posY, player.posZ));
            // The distance shown is the square root of func_70068_e between the player and Ana.
            System.out.printf("%s, %.0f blocks away: default tag %s%n", player.func_145748_c_().func_150254_d(),
                    Math.sqrt(player.func_70068_e(players[0])), cancelled ? "cancelled" : "drawn");
            for (String text : font.drawn) {
                System.out.println("    drew " + text);
            }
        }
        System.out.println("Icon of clan 7 (Wardens) loaded: " + ClanManager.getInstance().getIcon(7).isLoaded());
        // Only 7.png is served, so clan 3's download has nothing to fetch.
        System.out.println("Icon of clan 3 (Reavers, not on the icon server) loaded: " + ClanManager.getInstance().getIcon(3).isLoaded());
        iconServer.stop();
    }
}
