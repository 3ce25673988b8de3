// Stand-in for NeoForge's ModConfigSpec: values take their defaults when loaded.
package net.neoforged.neoforge.common;

import java.util.*;

public class ModConfigSpec {
    public final Map<String, String> sections;
    public final List<ConfigValue<?>> values;
    private ModConfigSpec(Map<String, String> sections, List<ConfigValue<?>> values) {
        this.sections = sections;
        this.values = values;
    }
    public void load() { values.forEach(ConfigValue::reset); }
    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final Map<String, String> sections = new LinkedHashMap<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String translation;
        /**
         * The comment text is dropped here, whereas NeoForge keeps it for the config file.
         */
        public Builder comment(String comment) { return this; }
        public Builder translation(String key) { translation = key; return this; }
        public Builder push(String name) {
            path.add(name);
            sections.put(String.join(".", path), translation);
            translation = null;
            return this;
        }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(key(name), translation, defaultValue, min, max));
        }
        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(key(name), translation, defaultValue, min, max));
        }
        private String key(String name) { return path.isEmpty() ? name : String.join(".", path) + "." + name; }
        private <V extends ConfigValue<?>> V add(V value) { values.add(value); translation = null; return value; }
        public ModConfigSpec build() { return new ModConfigSpec(sections, values); }
    }
    public static class ConfigValue<T> {
        public final String path, translation;
        public final T min, max;
        private final T defaultValue;
        private T value;
        ConfigValue(String path, String translation, T defaultValue, T min, T max) {
            this.path = path;
            this.translation = translation;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }
        public T get() {
            if (value == null)
                throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            return value;
        }
        void reset() { value = defaultValue; }
        public void set(T value) { this.value = value; }
    }
    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, String translation, int defaultValue, int min, int max) {
            super(path, translation, defaultValue, min, max);
        }
    }
    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, String translation, double defaultValue, double min, double max) {
            super(path, translation, defaultValue, min, max);
        }
    }
}
