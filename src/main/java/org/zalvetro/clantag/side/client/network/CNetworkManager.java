/*
 * Client-side handlers for the four clan tag packets, keeping ClanManager's clan data and the
 * "clanTag" entries in players' entity data in step. Info packets store relations and then refresh
 * them on every tagged player, and set packets build one player's tag from the packet. Icon
 * packets register an icon only if the clan is known or in use, and rename packets rename matching
 * tags.
 */
package org.zalvetro.clantag.side.client.network;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTClanTag;

import org.zalvetro.clantag.common.network.NetworkManager;
import org.zalvetro.clantag.common.network.PacketClanTagIcon;
import org.zalvetro.clantag.common.network.PacketClanTagInfo;
import org.zalvetro.clantag.common.network.PacketClanTagRename;
import org.zalvetro.clantag.common.network.PacketClanTagSet;
import org.zalvetro.clantag.side.client.ClanManager;

public class CNetworkManager extends NetworkManager {
	/**
	 * Captured once in the constructor so every handler reaches the same client instance.
	 */
	private final Minecraft minecraft;

	public CNetworkManager() {
		minecraft = Minecraft.func_71410_x();
	}

	@Override
	protected void handleClanTagInfo(PacketClanTagInfo packet) {
		ClanManager clanManager = ClanManager.getInstance();
		// setClan runs before the loop, so each getRelation call below reads the relations just
		// received.
		clanManager.setClan(packet.getTargetId(), packet.getAllies(),
				packet.getEnemies());
		// update all clanTag relations
		List<Object> playerEntities = minecraft.field_71441_e.field_73010_i;
		if (!playerEntities.isEmpty()) {
			for (Object entity : minecraft.field_71441_e.field_73010_i) {
				EntityPlayer player = (EntityPlayer) entity;
				NBTClanTag clanTag = (NBTClanTag) player.getEntityData()
						.func_74781_a("clanTag");
				// Players without a "clanTag" entry give null and are skipped.
				if (clanTag != null) {
					clanTag.setRelation(clanManager
							.getRelation(clanTag.getIndex()));
				}
			}
		}
	}

	@Override
	protected void handleClanTagSet(PacketClanTagSet packet) {
		Entity entity = minecraft.field_71441_e.func_73045_a(packet
				.getTargetId());
		// Packets whose target id resolves to nothing or to a non-player entity are ignored.
		if (entity != null && entity instanceof EntityPlayer) {
			ClanManager clanManager = ClanManager.getInstance();
			// Clan id -1 is the only case that registers no icon and builds no tag.
			if (packet.getClanId() == -1) {
				entity.getEntityData().func_82580_o("clanTag");
			} else {
				// The relation stored in the new tag is read now, so only a later info packet
				// changes it.
				clanManager.registerIcon(packet.getClanId(),
						packet.getClanIcon());
				entity.getEntityData().func_74782_a(
						"clanTag",
						new NBTClanTag(packet.getClanId(), packet.getClanName(),
								clanManager.getRelation(packet.getClanId())));
			}
		}
	}

	@Override
	protected void handleClanTagIcon(PacketClanTagIcon packet) {
		ClanManager manager = ClanManager.getInstance();
		int id = packet.getTargetId();

		// For id 7: if an icon for 7 is already known, the scan is skipped and the new hash
		// replaces it; if none is known and no player carries index 7, the packet is dropped.
		boolean found = manager.getIcon(id) != null;

		if (!found) {
			// check if somebody has id, if yes, then register
			List<Object> playerEntities = minecraft.field_71441_e.field_73010_i;
			if (!playerEntities.isEmpty()) {
				for (Object entity : minecraft.field_71441_e.field_73010_i) {
					EntityPlayer player = (EntityPlayer) entity;
					NBTClanTag clanTag = (NBTClanTag) player.getEntityData()
							.func_74781_a("clanTag");
					if (clanTag != null && clanTag.getIndex() == id) {
						found = true;
						break;
					}
				}
			}
		}
		if (found)
			manager.registerIcon(id, packet.getHash());
	}

	@Override
	protected void handleClanTagRename(PacketClanTagRename packet) {
		// update all players with this index
		List<Object> playerEntities = minecraft.field_71441_e.field_73010_i;
		if (!playerEntities.isEmpty()) {
			for (Object entity : minecraft.field_71441_e.field_73010_i) {
				EntityPlayer player = (EntityPlayer) entity;
				NBTClanTag clanTag = (NBTClanTag) player.getEntityData()
						.func_74781_a("clanTag");
				// Unlike the icon scan, there is no break, so every player with this index is
				// renamed.
				if (clanTag != null
						&& clanTag.getIndex() == packet.getTargetId()) {
					clanTag.setName(packet.getName());
				}
			}
		}
	}
}
