// Stand-in for Forge's NBT round-trip interface (host code the mods run in; not the real thing).
package net.minecraftforge.common.util;

public interface INBTSerializable<T> {
    T serializeNBT();

    void deserializeNBT(T nbt);
}
