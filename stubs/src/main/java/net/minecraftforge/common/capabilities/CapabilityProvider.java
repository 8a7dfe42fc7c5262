// Stand-in for Forge's capability holder base (Entity extends it) (host code the mods run in; not the real thing).
package net.minecraftforge.common.capabilities;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.util.LazyOptional;

public abstract class CapabilityProvider implements ICapabilityProvider {
    private final Map<ResourceLocation, ICapabilityProvider> caps = new LinkedHashMap<>();

    /** Takes the providers gathered by an AttachCapabilitiesEvent for this object. */
    public void attachCapabilities(Map<ResourceLocation, ICapabilityProvider> providers) { caps.putAll(providers); }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        for (ICapabilityProvider p : caps.values()) {
            LazyOptional<T> r = p.getCapability(cap, side);
            if (r.isPresent()) return r;
        }
        return LazyOptional.empty();
    }
}
