/*
 * Replaces EntitySkillCapabilityStorage's skill lookup through a Mixin overwrite. A null skill, or
 * a skill with no registry name, now yields an empty Optional before the map is ever consulted.
 */
package by.milador.fixes.mixins.common.manascore;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.capability.skill.EntitySkillCapabilityStorage;

import java.util.HashMap;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(EntitySkillCapabilityStorage.class)
public abstract class MixinEntitySkillCapabilityStorage {

    /**
     * Bound by Mixin to the target's own map, keyed by skill registry name. The code shown only
     * reads it.
     */
    @Shadow(remap = false)
    @Final
    private HashMap<ResourceLocation, ManasSkillInstance> skillInstances;

    /**
     * Looks up the instance of a skill, tolerating null skills and
     * skills without a registry name.
     */
    @Overwrite(remap = false)
    public Optional<ManasSkillInstance> getSkill(ManasSkill skill) {
        if (skill == null) {
            return Optional.empty();
        }

        ResourceLocation id = skill.getRegistryName();

        if (id == null) {
            return Optional.empty();
        }

        // ofNullable also turns an id with no stored instance into an empty Optional.
        return Optional.ofNullable(
                this.skillInstances.get(id)
        );
    }
}
