// Stand-in for a damage cause (host code the mods run in; not the real thing).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    public final String msgId;
    private final Entity entity;

    public DamageSource(String msgId, Entity entity) { this.msgId = msgId; this.entity = entity; }

    public Entity m_7639_() { return entity; }
}
