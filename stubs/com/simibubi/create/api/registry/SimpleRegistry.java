// Stand-in for Create's SimpleRegistry.
package com.simibubi.create.api.registry;

import java.util.*;

public class SimpleRegistry<K, V> {
    private final Map<K, V> entries = new HashMap<>();
    public void register(K key, V value) { entries.put(key, value); }
    /**
     * No provider fallback, unlike Create's SimpleRegistry.
     */
    public V get(K key) { return entries.get(key); }
}
