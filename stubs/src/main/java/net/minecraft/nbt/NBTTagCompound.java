/*
 * Keeps tags by key; a missing key reads as null.
 */
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host (Minecraft): tags kept by key.
 */
public class NBTTagCompound {

    private final Map<String, NBTBase> tags = new HashMap<String, NBTBase>();

    public NBTBase func_74781_a(String key) {
        return tags.get(key);
    }

    public void func_74782_a(String key, NBTBase tag) {
        tags.put(key, tag);
    }

    public void func_82580_o(String key) {
        tags.remove(key);
    }
}
