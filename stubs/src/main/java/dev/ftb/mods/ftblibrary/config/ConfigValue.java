// Stand-in for the quest library's editable config entry (host code the mods run in; not the real thing).
package dev.ftb.mods.ftblibrary.config;

import java.util.function.Consumer;

public class ConfigValue<T> {
    public final String id;
    public final T defaultValue;
    public final NameMap<T> nameMap;
    private final Consumer<T> setter;
    public T value;
    public String nameKey;

    ConfigValue(String id, T value, Consumer<T> setter, T defaultValue, NameMap<T> nameMap) {
        this.id = id;
        this.value = value;
        this.setter = setter;
        this.defaultValue = defaultValue;
        this.nameMap = nameMap;
    }

    public ConfigValue<T> setNameKey(String key) {
        nameKey = key;
        return this;
    }

    // What the editor calls when the user accepts a new value.
    public void set(T newValue) {
        value = newValue;
        setter.accept(newValue);
    }
}
