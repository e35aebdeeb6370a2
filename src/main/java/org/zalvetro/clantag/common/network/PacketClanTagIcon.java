/*
 * Carries a hash string for one target id, written as a UTF-8 string right after the id.
 */
package org.zalvetro.clantag.common.network;

import cpw.mods.fml.common.network.ByteBufUtils;

import io.netty.buffer.ByteBuf;

public class PacketClanTagIcon extends  PacketClanTag {

    /**
     * ClanManager.registerIcon treats an empty hash as a request to drop the stored icon for that
     * id.
     */
    private String hash;

    public PacketClanTagIcon() {}

    public PacketClanTagIcon(int targetId, String hash) {
        super(targetId);
        this.hash = hash;
    }

    public String getHash() {
        return this.hash;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        super.fromBytes(buf);
        this.hash = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        super.toBytes(buf);
        ByteBufUtils.writeUTF8String(buf, this.hash);
    }
}
