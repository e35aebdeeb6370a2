/*
 * Holds the client's clan state: its own clan id, the ally and enemy sets, and icons keyed by clan
 * id. It turns another clan's id into a relation. getInstance ties the single instance to the
 * current player controller, so a new controller discards the old state and releases its icons.
 * setClan and registerIcon fill the state, and getRelation and getIcon read it.
 */
package org.zalvetro.clantag.side.client;

import java.util.HashMap;
import java.util.HashSet;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerControllerMP;

import org.zalvetro.clantag.side.client.icon.ClanIcon;

public class ClanManager {

    private static final Minecraft minecraft = Minecraft.func_71410_x();
    private static ClanManager instance;
    /**
     * Checked on every call: when the controller object differs from the one the instance was made
     * with, the old icons are released and an empty instance replaces it.
     */
    public static ClanManager getInstance() {
        PlayerControllerMP controller = minecraft.field_71442_b;
        if(instance == null) {
            instance = new ClanManager(controller);
        } else if(instance.controller != controller) {
            instance.release();
            instance = new ClanManager(controller);
        }
        return instance;
    }

    private final PlayerControllerMP controller;

    private final HashMap<Integer, ClanIcon> icons = new HashMap<Integer, ClanIcon>();
    /**
     * Starts at 0 until setClan runs; only -1 makes getRelation skip its checks.
     */
    private int clanID;
    private HashSet<Integer> allies = null;
    private HashSet<Integer> enemies = null;

    private ClanManager(PlayerControllerMP controller) {
        this.controller = controller;
    }

    /**
     * Replaces the previous lists rather than merging with them. A null array leaves that set
     * null, and duplicate ids collapse into one entry.
     */
    public void setClan(int id, int[] allies, int[] enemies) {
        this.clanID = id;
        this.allies = null;
        this.enemies = null;
        if(allies != null) {
            this.allies = new HashSet<Integer>();
            for(int allyId : allies)
                this.allies.add(allyId);
        }
        if(enemies != null) {
            this.enemies = new HashSet<Integer>();
            for(int enemyId : enemies)
                this.enemies.add(enemyId);
        }
    }

    /**
     * An empty hash releases and removes the stored icon. Otherwise an existing icon gets the new
     * hash, and a missing one is created.
     */
    public void registerIcon(int id, String hash) {
        ClanIcon icon = icons.get(id);
        if(hash.isEmpty()) {
            if(icon != null) {
                icon.release();
                icons.remove(id);
            }
        } else {
            if(icon != null) {
                icon.setHash(hash);
            } else {
                icons.put(id, new ClanIcon(id, hash));
            }
        }
    }

    public ClanIcon getIcon(int id) {
        return icons.get(id);
    }

    /**
     * Releases every icon without clearing the map; it is only called just before the instance is
     * dropped.
     */
    private void release() {
        if(!icons.isEmpty()) {
            for(ClanIcon icon : icons.values()) {
                icon.release();
            }
        }
    }

    /**
     * Checks run in the order own clan, allies, enemies, so an id in both sets counts as an ally.
     * Example: with clanID 7, allies {3} and enemies {3, 4}, id 7 gives BROTHERHOOD, 3 gives ALLY,
     * 4 gives ENEMY and 5 gives NEUTRAL.
     */
    public EnumRelation getRelation(int clanId) {
        if(this.clanID != -1) {
            if(clanId == this.clanID) {
                return EnumRelation.BROTHERHOOD;
            }

            if (this.allies != null && this.allies.contains(clanId)) {
                return EnumRelation.ALLY;
            }

            if (this.enemies != null && this.enemies.contains(clanId)) {
                return EnumRelation.ENEMY;
            }
        }
        return EnumRelation.NEUTRAL;
    }
}
