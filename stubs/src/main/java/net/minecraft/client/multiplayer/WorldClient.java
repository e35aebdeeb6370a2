package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;

/**
 * Stand-in for the host (Minecraft): the client's world, which keeps its players.
 */
public class WorldClient {

    public List field_73010_i = new ArrayList();

    public Entity func_73045_a(int id) {
        for (Object entity : field_73010_i) {
            if (((Entity) entity).entityId == id) {
                return (Entity) entity;
            }
        }
        return null;
    }
}
