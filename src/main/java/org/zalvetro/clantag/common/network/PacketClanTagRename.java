package org.zalvetro.clantag.common.network;

import cpw.mods.fml.common.network.ByteBufUtils;

import io.netty.buffer.ByteBuf;

/**
 * Renames the clan whose index is the target id, on the tags of every loaded player of it.
 */
public class PacketClanTagRename extends PacketClanTag {

    private String name;

    public PacketClanTagRename() {}

    public PacketClanTagRename(int targetId, String name) {
        super(targetId);
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        super.fromBytes(buf);
        this.name = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        super.toBytes(buf);
        ByteBufUtils.writeUTF8String(buf, this.name);
    }
}
