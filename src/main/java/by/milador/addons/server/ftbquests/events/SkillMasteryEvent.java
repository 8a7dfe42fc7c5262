/*
 * Event that pairs a skill instance with a living entity and returns both through getters; both
 * references are set once at construction and never reassigned.
 */
package by.milador.addons.server.ftbquests.events;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class SkillMasteryEvent extends Event {
    private final ManasSkillInstance skillInstance;
    private final LivingEntity entity;

    public SkillMasteryEvent(ManasSkillInstance skillInstance, LivingEntity entity) {
        this.skillInstance = skillInstance;
        this.entity = entity;
    }

    public ManasSkillInstance getSkillInstance() { return skillInstance; }
    public LivingEntity getEntity() { return entity; }
}
