/*
 * Carries a target id plus lists of ally and enemy ids. A target id of -1 means the lists are left
 * off the wire entirely.
 */
package org.zalvetro.clantag.common.network;

import io.netty.buffer.ByteBuf;

public class PacketClanTagInfo extends PacketClanTag {

    private int[] allies;
    private int[] enemies;

    /**
     * Starts at -1, but fromBytes overwrites the id with whatever was received.
     */
    public PacketClanTagInfo() {
        super(-1);
    }

    public PacketClanTagInfo(int targetId, int[] allies, int[] enemies) {
        super(targetId);

        this.allies = allies;
        this.enemies = enemies;
    }

    public int[] getAllies() {
        return this.allies;
    }

    public int[] getEnemies() {
        return this.enemies;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        super.fromBytes(buf);
        // Must test the same condition as toBytes, or the reader would try to read lists the
        // writer never sent and fall out of step with the stream.
        if(getTargetId() != -1) {
            this.allies = readClanIdArray(buf);
            this.enemies = readClanIdArray(buf);
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        super.toBytes(buf);
        if(getTargetId() != -1) {
            writeClanIdArray(buf, this.allies);
            writeClanIdArray(buf, this.enemies);
        }
    }

    /**
     * Each list is a signed short count followed by that many four-byte ints. A count of 0 comes
     * back as null rather than as an empty array.
     */
    private int[] readClanIdArray(ByteBuf buf) {
        int size = buf.readShort();
        if(size > 0) {
            int[] array = new int[size];
            for(int i = 0; i < array.length; i++) {
                array[i] = buf.readInt();
            }
            return array;
        }
        return null;
    }

    /**
     * Null and empty arrays both go out as count 0. Example: {5, 9} writes the short 2, then the
     * ints 5 and 9, ten bytes in all.
     */
    private void writeClanIdArray(ByteBuf buf, int[] array) {
        if(array == null || array.length == 0) {
            buf.writeShort(0);
        } else {
            buf.writeShort(array.length);
            for (int i = 0; i < array.length; i++) {
                buf.writeInt(array[i]);
            }
        }
    }
}
