package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;

/**
 * Stand-in for the host (Minecraft): a player.
 */
public class EntityPlayer extends EntityLivingBase {

    public EntityPlayer(int entityId, String name, double x, double y, double z) {
        super(entityId, name, x, y, z);
    }
}
