// Stand-in for Forge's lazily resolved optional (host code the mods run in; not the real thing).
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Supplier;

/**
 * Calls its supplier on the first resolve and keeps the result; unlike Forge's version, it has no
 * invalidate to empty it later.
 */
public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private final Supplier<T> supplier;
    private T value;

    private LazyOptional(Supplier<T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return supplier == null ? empty() : new LazyOptional<>(supplier); }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    public Optional<T> resolve() {
        if (value == null && supplier != null) value = supplier.get();
        return Optional.ofNullable(value);
    }

    public boolean isPresent() { return resolve().isPresent(); }
}
