/*
 * Drives the client half of the mod through its channel. Each test sends server packets with
 * sendToAll, which rebuilds each packet and runs its client handler before returning. The test
 * then checks the players' clanTag entries, ClanManager's icons and relations, or the text
 * recorded while a name tag rendered. load runs once and makes the icon server, the client and the
 * mod; connect gives each test a fresh controller, world and viewer.
 */
package org.zalvetro.clantag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTClanTag;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.zalvetro.clantag.common.SidedLoader;
import org.zalvetro.clantag.common.network.PacketClanTagIcon;
import org.zalvetro.clantag.common.network.PacketClanTagInfo;
import org.zalvetro.clantag.common.network.PacketClanTagRename;
import org.zalvetro.clantag.common.network.PacketClanTagSet;
import org.zalvetro.clantag.side.client.ClanManager;
import org.zalvetro.clantag.side.client.EnumRelation;
import org.zalvetro.clantag.side.client.icon.ClanIcon;

import standin.IconServer;
import standin.ModLoader;

/**
 * The mod loaded on the client side once; each test is a new connection to a new world.
 */
public class ClientSideTest {

    /**
     * One folder serves the whole class, so served icons and the icon cache carry over between
     * tests.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static File served;
    private static File assets;
    private static Minecraft minecraft;

    @BeforeClass
    public static void load() throws Exception {
        served = folder.newFolder("served");
        assets = folder.newFolder("assets");
        System.setProperty("clantag.iconHost", new IconServer(served).getHost());
        minecraft = new Minecraft(assets);
        ModLoader.load(Side.CLIENT, ClanTagMod.class, SidedLoader.class);
    }

    @Before
    public void connect() {
        // Each test gets a fresh controller. As the reset test shows, a new controller makes the
        // mod drop its clan state, so tests do not share clans.
        minecraft.field_71442_b = new PlayerControllerMP();
        minecraft.field_71441_e = new WorldClient();
        // Ana, id 1, is at the origin at height 64 and is the viewer that all distances are
        // measured from.
        minecraft.field_71439_g = player(1, "Ana", 0);
        RenderManager.field_78727_a.field_78734_h = minecraft.field_71439_g;
    }

    /**
     * Places the player at x = distance, y 64, z 0, so it stands exactly distance blocks from Ana;
     * player(2, "Bram", 30) is 30 blocks away.
     */
    private static EntityPlayer player(int id, String name, double distance) {
        EntityPlayer player = new EntityPlayer(id, name, distance, 64, 0);
        minecraft.field_71441_e.field_73010_i.add(player);
        return player;
    }

    /**
     * Returns after the client handler has run, so the next line already sees the effect; only
     * icon downloads need await.
     */
    private static void send(IMessage packet) {
        SidedLoader.getNetworkManager().getChannel().sendToAll(packet);
    }

    private static NBTClanTag tag(EntityPlayer player) {
        return (NBTClanTag) player.getEntityData().func_74781_a("clanTag");
    }

    /**
     * What the player's name tag drew; the default tag must be cancelled either way.
     */
    private static List<String> render(EntityPlayer player) {
        // The font is shared, so its record is cleared first and copied out. The post must return
        // true, because the mod cancels the default name tag even when it draws nothing.
        FontRenderer font = RenderManager.field_78727_a.func_78716_a();
        font.drawn.clear();
        assertTrue(MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Specials.Pre(player, 0, 0, 0)));
        return new ArrayList<String>(font.drawn);
    }

    /**
     * Writes a blank 16 by 16 ARGB image, named by the clan's index.
     */
    private static File servedIcon(int clan) throws IOException {
        File png = new File(served, clan + ".png");
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), "png", png);
        return png;
    }

    /**
     * The cache file's first UTF string is the stored hash. Any read error, such as no file yet,
     * gives null, so await keeps polling.
     */
    private static String cachedHash(int clan) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(new File(assets, "clans/" + clan + ".cache")))) {
            return in.readUTF();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Polls at most 100 times, 50 ms apart, for about 5 seconds, then checks once more so a
     * timeout fails the test.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }

    @Test
    public void clientStartMakesIconCacheAndHandlesNameTags() {
        assertTrue(new File(assets, "clans").isDirectory());
        // An untagged player 5 blocks away draws only its name, once per pass.
        assertEquals(2, render(player(2, "Bram", 5)).size());
    }

    @Test
    public void infoRefreshesRelationsOfLoadedTags() {
        EntityPlayer own = player(2, "Bram", 5);
        EntityPlayer ally = player(3, "Cleo", 5);
        EntityPlayer enemy = player(4, "Dov", 5);
        EntityPlayer other = player(5, "Eli", 5);
        send(new PacketClanTagSet(2, 7, "Wardens", ""));
        send(new PacketClanTagSet(3, 9, "Rangers", ""));
        send(new PacketClanTagSet(4, 3, "Raiders", ""));
        send(new PacketClanTagSet(5, 11, "Drifters", ""));
        assertEquals(EnumRelation.NEUTRAL, tag(own).getRelation());

        // Own clan 7, ally 9, enemy 3: the tags already on players change, and clan 11, in no
        // list, stays NEUTRAL.
        send(new PacketClanTagInfo(7, new int[] {9}, new int[] {3}));
        assertEquals(EnumRelation.BROTHERHOOD, tag(own).getRelation());
        assertEquals(EnumRelation.ALLY, tag(ally).getRelation());
        assertEquals(EnumRelation.ENEMY, tag(enemy).getRelation());
        assertEquals(EnumRelation.NEUTRAL, tag(other).getRelation());
    }

    @Test
    public void setGivesATagAndClanMinusOneRemovesIt() {
        EntityPlayer bram = player(2, "Bram", 5);
        // Info comes first, so the tag gets ENEMY as soon as it is set.
        send(new PacketClanTagInfo(7, null, new int[] {3}));
        send(new PacketClanTagSet(2, 3, "Raiders", ""));
        assertEquals(3, tag(bram).getIndex());
        assertEquals("Raiders", tag(bram).getName());
        assertEquals(EnumRelation.ENEMY, tag(bram).getRelation());

        // The one-argument set carries clan -1, which removes the tag.
        send(new PacketClanTagSet(2));
        assertNull(tag(bram));
    }

    @Test
    public void iconIsKeptOnlyForACarriedClan() {
        player(2, "Bram", 5);
        send(new PacketClanTagSet(2, 20, "Wardens", ""));
        ClanManager clans = ClanManager.getInstance();
        // No loaded player is in clan 21, so no icon is kept for it.
        send(new PacketClanTagIcon(21, "h1"));
        assertNull(clans.getIcon(21));

        send(new PacketClanTagIcon(20, "h1"));
        ClanIcon icon = clans.getIcon(20);
        assertNotNull(icon);
        // A new hash keeps the same ClanIcon object; an empty hash drops it.
        send(new PacketClanTagIcon(20, "h2"));
        assertSame(icon, clans.getIcon(20));
        send(new PacketClanTagIcon(20, ""));
        assertNull(clans.getIcon(20));
    }

    @Test
    public void renameChangesOnlyThatClansTags() {
        EntityPlayer bram = player(2, "Bram", 5);
        EntityPlayer cleo = player(3, "Cleo", 5);
        send(new PacketClanTagSet(2, 7, "Keepers", ""));
        send(new PacketClanTagSet(3, 8, "Keepers", ""));

        send(new PacketClanTagRename(7, "Wardens"));
        assertEquals("Wardens", tag(bram).getName());
        assertEquals("Keepers", tag(cleo).getName());
        // Only clan 7 is renamed, though clan 8 has the same name. The tag text is the bold code,
        // then the name in brackets.
        assertTrue(render(bram).get(0).startsWith("\u00a7l[Wardens] "));
    }

    @Test
    public void nameTagReachesFartherForFriends() {
        send(new PacketClanTagInfo(7, new int[] {9}, new int[] {3}));
        EntityPlayer ally = player(2, "Bram", 30);
        EntityPlayer farOwn = player(3, "Cleo", 70);
        EntityPlayer farEnemy = player(4, "Dov", 30);
        EntityPlayer nearEnemy = player(5, "Eli", 5);
        EntityPlayer farUntagged = player(6, "Fay", 30);
        EntityPlayer nearUntagged = player(7, "Gus", 5);
        send(new PacketClanTagSet(2, 9, "Rangers", ""));
        send(new PacketClanTagSet(3, 7, "Wardens", ""));
        send(new PacketClanTagSet(4, 3, "Raiders", ""));
        send(new PacketClanTagSet(5, 3, "Raiders", ""));

        assertEquals(Arrays.asList("\u00a7l[Rangers] #2000EF00 at -33,-9", "Bram #20FFFFFF at -12,0",
                "\u00a7l[Rangers] #FF00EF00 at -33,-9", "Bram #FFFFFFFF at -12,0"), render(ally));
        assertEquals(Arrays.asList("\u00a7l[Raiders] #20DA2525 at -33,-9", "Eli #20FFFFFF at -9,0",
                "\u00a7l[Raiders] #FFDA2525 at -33,-9", "Eli #FFFFFFFF at -9,0"), render(nearEnemy));
        assertEquals(Arrays.asList("Gus #20FFFFFF at -9,0", "Gus #FFFFFFFF at -9,0"), render(nearUntagged));
        // Nothing is drawn for own clan at 70 or for enemy or untagged at 30, while an ally at 30
        // is drawn.
        assertTrue(render(farOwn).isEmpty());
        assertTrue(render(farEnemy).isEmpty());
        assertTrue(render(farUntagged).isEmpty());
    }

    @Test
    public void iconIsDownloadedCachedAndLoadedFromCacheOnTheSameHash() throws Exception {
        File png = servedIcon(7);
        player(2, "Bram", 5);
        send(new PacketClanTagSet(2, 7, "Wardens", "h1"));
        ClanIcon icon = ClanManager.getInstance().getIcon(7);
        // The icon loads in the background; once it has loaded, the cache already holds h1.
        await(icon::isLoaded);
        assertEquals("h1", cachedHash(7));

        // Without the served file only the cache can give the icon.
        assertTrue(png.delete());
        // This starts a new connection, so the icon is made afresh rather than reused.
        minecraft.field_71442_b = new PlayerControllerMP();
        send(new PacketClanTagSet(2, 7, "Wardens", "h1"));
        // No await is needed: with the cached hash matching, the icon loads before send returns.
        assertTrue(ClanManager.getInstance().getIcon(7).isLoaded());

        servedIcon(7);
        // A different hash downloads the file again and rewrites the cache with h2.
        send(new PacketClanTagIcon(7, "h2"));
        await(() -> "h2".equals(cachedHash(7)));
    }

    @Test
    public void newConnectionStartsClanStateAfreshAndReleasesIcons() throws Exception {
        servedIcon(8);
        player(2, "Bram", 5);
        // Own clan 8 is BROTHERHOOD before the new connection, so NEUTRAL afterwards shows the
        // relations were cleared.
        send(new PacketClanTagInfo(8, null, null));
        send(new PacketClanTagSet(2, 8, "Keepers", "k1"));
        ClanIcon icon = ClanManager.getInstance().getIcon(8);
        await(icon::isLoaded);
        int texture = icon.getTextureId();

        minecraft.field_71442_b = new PlayerControllerMP();
        assertNull(ClanManager.getInstance().getIcon(8));
        assertEquals(EnumRelation.NEUTRAL, ClanManager.getInstance().getRelation(8));
        // The released icon's texture was deleted, so asking for it makes a new one.
        assertNotEquals(texture, icon.getTextureId());
    }

    @Test
    public void ownClanWinsOverAllyAndAllyOverEnemy() {
        // Clan 7 is in all three lists and clan 9 in both: own outranks ally, and ally outranks
        // enemy.
        send(new PacketClanTagInfo(7, new int[] {7, 9}, new int[] {7, 9, 3}));
        ClanManager clans = ClanManager.getInstance();
        assertEquals(EnumRelation.BROTHERHOOD, clans.getRelation(7));
        assertEquals(EnumRelation.ALLY, clans.getRelation(9));
        assertEquals(EnumRelation.ENEMY, clans.getRelation(3));
    }

    @Test
    public void noClanPacketsCarryOnlyTheirIdsAndEmptyArraysDecodeAsNull() {
        ByteBuf buf = Unpooled.buffer();
        // With own clan -1 only 4 bytes are written; the arrays are left out.
        new PacketClanTagInfo(-1, new int[] {9}, new int[] {3}).toBytes(buf);
        assertEquals(4, buf.readableBytes());

        buf.clear();
        new PacketClanTagSet(2).toBytes(buf);
        // Only 8 bytes are written, with no name or hash strings, and decoding gives clan -1 and a
        // null name.
        assertEquals(8, buf.readableBytes());
        PacketClanTagSet set = new PacketClanTagSet();
        set.fromBytes(buf);
        assertEquals(-1, set.getClanId());
        assertNull(set.getClanName());

        buf.clear();
        // An empty allies array and null enemies both decode as null, and reading uses up every
        // written byte.
        new PacketClanTagInfo(7, new int[0], null).toBytes(buf);
        PacketClanTagInfo info = new PacketClanTagInfo();
        info.fromBytes(buf);
        assertNull(info.getAllies());
        assertNull(info.getEnemies());
        assertEquals(0, buf.readableBytes());
    }
}
