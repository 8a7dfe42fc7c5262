// Stand-in for the host mod's attributes (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.registry.attribute;

import java.util.function.Supplier;
import net.minecraft.world.entity.ai.attributes.Attribute;

public class TensuraAttributeRegistry {
    private static final Attribute MAGICULE = new Attribute("tensura.attribute.max_magicule", 100) { };
    private static final Attribute AURA = new Attribute("tensura.attribute.max_aura", 100) { };
    public static final Supplier<Attribute> MAX_MAGICULE = () -> MAGICULE, MAX_AURA = () -> AURA;
}
