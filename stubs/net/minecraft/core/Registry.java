// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();
    private final T defaultValue;
    public Registry(T defaultValue) { this.defaultValue = defaultValue; }
    public static <T> T register(Registry<? super T> registry, ResourceLocation id, T value) {
        // A repeated id silently overwrites here, while Minecraft's registry throws on a duplicate
        // key.
        registry.entries.put(id, value);
        return value;
    }
    public T get(ResourceLocation id) { return entries.getOrDefault(id, defaultValue); }
    public ResourceLocation getKey(T value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
