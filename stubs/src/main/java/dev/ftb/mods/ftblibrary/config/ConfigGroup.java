// Stand-in for the quest library's config group (host code the mods run in; not the real thing).
package dev.ftb.mods.ftblibrary.config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class ConfigGroup {
    public final List<ConfigValue<?>> values = new ArrayList<>();

    private <T> ConfigValue<T> add(ConfigValue<T> value) {
        values.add(value);
        return value;
    }

    public ConfigValue<String> addString(String id, String value, Consumer<String> setter, String def) {
        return add(new ConfigValue<>(id, value, setter, def, null));
    }

    public <E> ConfigValue<E> addEnum(String id, E value, Consumer<E> setter, NameMap<E> nameMap) {
        return add(new ConfigValue<>(id, value, setter, nameMap.defaultValue, nameMap));
    }
}
