/*
 * Base for the mod's packets: each one begins with a four-byte target id. Subclasses call these
 * methods first, so their own fields follow the id in the same order when writing and when
 * reading.
 */
package org.zalvetro.clantag.common.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

public abstract  class PacketClanTag implements IMessage {

    private int targetId;

    /**
     * FML needs this constructor: it creates an empty packet and then fills it with fromBytes.
     */
    public PacketClanTag() {}

    public PacketClanTag(int targetId) {
        this.targetId = targetId;
    }

    public int getTargetId() {
        return this.targetId;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.targetId = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.targetId);
    }
}
