/*
 * Assigns a clan to a target id or clears it. A clan id of -1 means no clan, and in that case the
 * name and icon strings are not sent.
 */
package org.zalvetro.clantag.common.network;

import cpw.mods.fml.common.network.ByteBufUtils;

import io.netty.buffer.ByteBuf;

public class PacketClanTagSet extends PacketClanTag {

    private int clanId;
    private String clanName;
    private String clanIcon;

    /**
     * Leaves clanId at 0 until fromBytes sets it.
     */
    public PacketClanTagSet() {}

    /**
     * Builds the no-clan form, so only the target id and -1 are written.
     */
    public PacketClanTagSet(int targetId) {
        super(targetId);
        this.clanId = -1;
    }

    public PacketClanTagSet(int targetId, int clanId, String clanName, String clanIcon) {
        super(targetId);

        this.clanId = clanId;
        this.clanName = clanName;
        this.clanIcon = clanIcon;
    }

    public int getClanId() {
        return this.clanId;
    }

    public String getClanName() {
        return this.clanName;
    }

    public String getClanIcon() {
        return this.clanIcon;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        super.fromBytes(buf);

        this.clanId = buf.readInt();
        // Mirrors toBytes: both strings are read only when the writer sent them, which keeps the
        // stream in step.
        if(this.clanId != -1) {
            this.clanName = ByteBufUtils.readUTF8String(buf);
            this.clanIcon = ByteBufUtils.readUTF8String(buf);
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        super.toBytes(buf);

        buf.writeInt(this.clanId);
        if(this.clanId != -1) {
            ByteBufUtils.writeUTF8String(buf, this.clanName);
            ByteBufUtils.writeUTF8String(buf, this.clanIcon);
        }
    }
}
