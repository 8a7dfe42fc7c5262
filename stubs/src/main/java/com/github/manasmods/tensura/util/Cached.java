// Stand-in for the host mod's cached value, rebuilt when its callback asks (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.util;

import java.util.function.Function;
import java.util.function.Supplier;

public class Cached<V, R> {
    private final Supplier<V> supplier;
    private final Function<CallbackInfo<R>, CallbackInfo<R>> callback;
    private CallbackInfo<R> info = new CallbackInfo<>();
    private V value;

    public Cached(Supplier<V> supplier, Function<CallbackInfo<R>, CallbackInfo<R>> callback) {
        this.supplier = supplier;
        this.callback = callback;
        info.needsUpdate = true;
    }

    public V getValue() {
        info = callback.apply(info);
        if (info.needsUpdate) {
            value = supplier.get();
            info.needsUpdate = false;
        }
        return value;
    }

    public static class CallbackInfo<R> {
        public R lastCallbackReference;
        public boolean needsUpdate;
    }
}
