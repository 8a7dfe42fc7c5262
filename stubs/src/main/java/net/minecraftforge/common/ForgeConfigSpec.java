// Stand-in for Forge's config spec (host code the mods run in; not the real thing).
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

/** Values keyed by dotted path; each holds its default until set. */
public class ForgeConfigSpec {
    private final Map<String, ConfigValue<?>> values;

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values) { this.values = values; }

    public Map<String, ConfigValue<?>> getValues() { return values; }

    public static class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        private final List<String> path = new ArrayList<>();

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T t = consumer.apply(this);
            return Pair.of(t, new ForgeConfigSpec(values));
        }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String... comment) { return this; }

        public <T> ConfigValue<T> define(String name, T def) {
            ConfigValue<T> v = new ConfigValue<>(def);
            values.put(String.join(".", path) + (path.isEmpty() ? "" : ".") + name, v);
            return v;
        }

        public LongValue defineInRange(String name, long def, long min, long max) {
            LongValue v = new LongValue(def, min, max);
            values.put(String.join(".", path) + (path.isEmpty() ? "" : ".") + name, v);
            return v;
        }
    }

    public static class ConfigValue<T> {
        private T value;

        ConfigValue(T def) { value = def; }

        public T get() { return value; }

        public void set(T value) { this.value = value; }
    }

    public static class LongValue extends ConfigValue<Long> {
        private final long min, max;

        LongValue(long def, long min, long max) {
            super(def);
            this.min = min;
            this.max = max;
        }

        /** Out-of-range values are refused, as a config file load would correct them to the default. */
        @Override
        public void set(Long value) {
            if (value < min || value > max) throw new IllegalArgumentException(value + " outside [" + min + ", " + max + "]");
            super.set(value);
        }
    }
}
