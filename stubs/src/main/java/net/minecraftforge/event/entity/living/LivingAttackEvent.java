// Stand-in for Forge's "living entity is about to be attacked" event (host code the mods run in; not the real thing).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingAttackEvent extends EntityEvent {
    private final DamageSource source;
    private final float amount;

    public LivingAttackEvent(LivingEntity entity, DamageSource source, float amount) {
        super(entity);
        this.source = source;
        this.amount = amount;
    }

    @Override
    public LivingEntity getEntity() { return (LivingEntity) super.getEntity(); }

    public DamageSource getSource() { return source; }

    public float getAmount() { return amount; }
}
