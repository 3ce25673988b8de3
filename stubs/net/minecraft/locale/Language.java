// Stand-in for Minecraft's Language: the loaded mods' en_us entries.
package net.minecraft.locale;

import java.util.*;

public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> entries = new HashMap<>();
    public static Language getInstance() { return INSTANCE; }
    public String getOrDefault(String key) { return entries.getOrDefault(key, key); }
    public void addAll(Map<String, String> loaded) { entries.putAll(loaded); }
}
