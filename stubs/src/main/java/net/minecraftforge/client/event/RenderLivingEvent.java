package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.entity.EntityLivingBase;

/**
 * Stand-in for the host (Forge): posted while a living entity is drawn at render position x, y, z.
 */
public abstract class RenderLivingEvent extends Event {

    public final EntityLivingBase entity;
    public final double x;
    public final double y;
    public final double z;

    public RenderLivingEvent(EntityLivingBase entity, double x, double y, double z) {
        this.entity = entity;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public abstract static class Specials extends RenderLivingEvent {

        public Specials(EntityLivingBase entity, double x, double y, double z) {
            super(entity, x, y, z);
        }

        /**
         * Posted before the name tag is drawn; cancelled, the default tag is not drawn.
         */
        public static class Pre extends Specials {

            public Pre(EntityLivingBase entity, double x, double y, double z) {
                super(entity, x, y, z);
            }
        }
    }
}
