// Stand-in for Forge's capability holder base (Entity extends it) (host code the mods run in; not the real thing).
package net.minecraftforge.common.capabilities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraftforge.common.util.INBTSerializable;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.util.LazyOptional;

public abstract class CapabilityProvider implements ICapabilityProvider {
    private final Map<ResourceLocation, ICapabilityProvider> caps = new LinkedHashMap<>();

    /** Takes the providers gathered by an AttachCapabilitiesEvent for this object. */
    public void attachCapabilities(Map<ResourceLocation, ICapabilityProvider> providers) { caps.putAll(providers); }

    /** Each saving provider's data under its id (the player file's "ForgeCaps"). */
    @SuppressWarnings("unchecked")
    public CompoundTag serializeCaps() {
        CompoundTag tag = new CompoundTag();
        caps.forEach((id, p) -> {
            if (p instanceof INBTSerializable<?> s) tag.m_128365_(id.toString(), ((INBTSerializable<Tag>) s).serializeNBT());
        });
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void deserializeCaps(CompoundTag tag) {
        caps.forEach((id, p) -> {
            if (p instanceof INBTSerializable<?> s && tag.m_128441_(id.toString())) ((INBTSerializable<Tag>) s).deserializeNBT(tag.m_128423_(id.toString()));
        });
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        for (ICapabilityProvider p : caps.values()) {
            LazyOptional<T> r = p.getCapability(cap, side);
            if (r.isPresent()) return r;
        }
        return LazyOptional.empty();
    }
}
