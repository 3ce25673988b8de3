// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();
    public void putInt(String key, int value) { tags.put(key, value); }
    public int getInt(String key) { return tags.get(key) instanceof Integer i ? i : 0; }
    public void putString(String key, String value) { tags.put(key, value); }
    public String getString(String key) { return tags.get(key) instanceof String s ? s : ""; }
    public void put(String key, CompoundTag tag) { tags.put(key, tag); }
    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }
}
