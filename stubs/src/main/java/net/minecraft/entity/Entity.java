package net.minecraft.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.IChatComponent;

/**
 * Stand-in for the host (Minecraft): an entity with an id, a name and a position.
 */
public class Entity {

    public final int entityId;
    private final String name;
    public double posX;
    public double posY;
    public double posZ;
    public float field_70131_O = 1.8F;
    public Entity field_70153_n;
    private NBTTagCompound entityData;

    public Entity(int entityId, String name, double x, double y, double z) {
        this.entityId = entityId;
        this.name = name;
        posX = x;
        posY = y;
        posZ = z;
    }

    public NBTTagCompound getEntityData() {
        if (entityData == null) {
            entityData = new NBTTagCompound();
        }
        return entityData;
    }

    public double func_70068_e(Entity other) {
        double dx = posX - other.posX;
        double dy = posY - other.posY;
        double dz = posZ - other.posZ;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * This stub always gives false, while Minecraft reports whether the entity is invisible.
     */
    public boolean func_98034_c(EntityPlayer player) {
        return false;
    }

    public IChatComponent func_145748_c_() {
        return new IChatComponent(name);
    }
}
