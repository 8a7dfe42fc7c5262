// Stand-in for Forge's capability key (host code the mods run in; not the real thing).
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.LazyOptional;

public class Capability<T> {
    private final String name;

    Capability(String name) { this.name = name; }

    /** The instance when asked for this very capability, else empty. */
    public <R> LazyOptional<R> orEmpty(Capability<R> toCheck, LazyOptional<T> instance) {
        return this == toCheck ? instance.cast() : LazyOptional.empty();
    }

    @Override
    public String toString() { return "Capability[" + name + "]"; }
}
