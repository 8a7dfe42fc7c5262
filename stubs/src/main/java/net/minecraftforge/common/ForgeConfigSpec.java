// Stand-in for Forge's config spec (host code the mods run in; not the real thing).
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

/** Values keyed by dotted path; each holds its default until set. */
public class ForgeConfigSpec {
    /**
     * Holds each value in a map keyed by its dotted path, in the order that Builder.define and
     * defineInRange add them under the sections pushed at that time.
     */
    private final Map<String, ConfigValue<?>> values;

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values) { this.values = values; }

    public Map<String, ConfigValue<?>> getValues() { return values; }

    /** Host: reads "key = value" lines under [section] headers from the file, or writes the defaults there when it is missing. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void loadOrWrite(Path file) {
        try {
            if (Files.exists(file)) {
                String section = "";
                for (String line : Files.readAllLines(file)) {
                    line = line.trim();
                    if (line.startsWith("[")) section = line.substring(1, line.length() - 1) + ".";
                    else if (line.contains("=") && !line.startsWith("#")) {
                        ConfigValue v = values.get(section + line.substring(0, line.indexOf('=')).trim());
                        String text = line.substring(line.indexOf('=') + 1).trim().replace("\"", "");
                        if (v == null) continue;
                        Object def = v.get();
                        v.set(def instanceof Long ? (Object) Long.valueOf(text) : def instanceof Integer ? (Object) Integer.valueOf(text)
                                : def instanceof Boolean ? (Object) Boolean.valueOf(text) : text);
                    }
                }
                return;
            }
            StringBuilder out = new StringBuilder();
            String section = null;
            for (Map.Entry<String, ConfigValue<?>> e : values.entrySet()) {
                int dot = e.getKey().lastIndexOf('.');
                String s = dot < 0 ? "" : e.getKey().substring(0, dot);
                if (!s.equals(section) && !s.isEmpty()) out.append('[').append(s).append("]\n");
                section = s;
                Object v = e.getValue().get();
                out.append(e.getKey().substring(dot + 1)).append(" = ").append(v instanceof String ? "\"" + v + "\"" : v).append('\n');
            }
            Files.createDirectories(file.getParent());
            Files.writeString(file, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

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

        /**
         * The comment text is dropped here, while Forge's builder keeps it and writes it above the
         * next defined value in the config file.
         */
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
