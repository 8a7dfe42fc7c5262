// Stand-in for the quest library's choice list with display names (host code the mods run in; not the real thing).
package dev.ftb.mods.ftblibrary.config;

import java.util.List;
import java.util.function.Function;
import net.minecraft.network.chat.Component;

public class NameMap<E> {
    public final E defaultValue;
    public final List<E> values;
    private final Function<E, Component> names;

    private NameMap(E defaultValue, List<E> values, Function<E, Component> names) {
        this.defaultValue = defaultValue;
        this.values = values;
        this.names = names;
    }

    @SafeVarargs
    public static <E> Builder<E> of(E defaultValue, E... values) { return new Builder<>(defaultValue, List.of(values)); }

    public Component getDisplayName(E value) { return names.apply(value); }

    public static class Builder<E> {
        private final E defaultValue;
        private final List<E> values;
        /**
         * Unless name(...) is called, each value shows as literal String.valueOf text, so an enum
         * constant shows its constant name.
         */
        private Function<E, Component> names = v -> Component.m_237113_(String.valueOf(v));

        private Builder(E defaultValue, List<E> values) {
            this.defaultValue = defaultValue;
            this.values = values;
        }

        public Builder<E> name(Function<E, Component> names) {
            this.names = names;
            return this;
        }

        public NameMap<E> create() { return new NameMap<>(defaultValue, values, names); }
    }
}
