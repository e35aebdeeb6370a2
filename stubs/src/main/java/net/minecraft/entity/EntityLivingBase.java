package net.minecraft.entity;

/**
 * Stand-in for the host (Minecraft): a living entity.
 */
public class EntityLivingBase extends Entity {

    public EntityLivingBase(int entityId, String name, double x, double y, double z) {
        super(entityId, name, x, y, z);
    }

    public boolean func_70608_bn() {
        return false;
    }
}
