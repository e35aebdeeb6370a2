package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import org.zalvetro.clantag.side.client.EnumRelation;

/**
 * The clan tag of one player, kept in that player's entity data under "clanTag". It sits in this
 * package because NBTBase's write and load are package-private. Only the index and the name are
 * written; the relation is set again from ClanManager.
 */
public class NBTClanTag extends NBTBase {

    /**
     * A type id of its own, past the host's tag types 0 to 11.
     */
    private static final byte TYPE_ID = 12;

    private int index;
    private String name;
    private EnumRelation relation;

    public NBTClanTag(int index, String name, EnumRelation relation) {
        this.index = index;
        this.name = name;
        this.relation = relation;
    }

    public int getIndex() {
        return this.index;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public EnumRelation getRelation() {
        return this.relation;
    }

    public void setRelation(EnumRelation relation) {
        this.relation = relation;
    }

    @Override
    void func_74734_a(DataOutput output) throws IOException {
        output.writeInt(this.index);
        output.writeUTF(this.name);
    }

    @Override
    void func_152446_a(DataInput input, int depth, NBTSizeTracker tracker) throws IOException {
        this.index = input.readInt();
        this.name = input.readUTF();
    }

    @Override
    public byte func_74732_a() {
        return TYPE_ID;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTClanTag(this.index, this.name, this.relation);
    }

    @Override
    public String toString() {
        return this.name;
    }
}
