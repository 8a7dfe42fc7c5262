// Stand-in for the host mod's existence points (EP) data (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.capability.ep;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class TensuraEPCapability {
    private static final Map<UUID, TensuraEPCapability> CAPS = new HashMap<>();

    public double ep;

    public static Optional<TensuraEPCapability> getFrom(Entity entity) {
        return entity instanceof LivingEntity ? Optional.of(CAPS.computeIfAbsent(entity.m_20148_(), k -> new TensuraEPCapability())) : Optional.empty();
    }

    public static double getEP(Entity entity) { return getFrom(entity).map(c -> c.ep).orElse(0.0); }

    public double getEP() { return ep; }
}
