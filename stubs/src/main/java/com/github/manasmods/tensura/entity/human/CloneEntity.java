// Stand-in for the host mod's player clone, owned by a living entity (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.entity.human;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class CloneEntity extends LivingEntity {
    private final LivingEntity owner;

    public CloneEntity(Level level, LivingEntity owner) {
        super(level);
        this.owner = owner;
    }

    public LivingEntity m_21826_() { return owner; }
}
