/*
 * Overwrites InternalSkillStorage's default dirty-skill query. It walks getLearnedSkills in its
 * own order and keeps those whose isDirty is true.
 */
package by.milador.fixes.mixins.common.manascore;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import com.github.manasmods.manascore.capability.skill.InternalSkillStorage;

import java.util.ArrayList;
import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(InternalSkillStorage.class)
public interface MixinInternalSkillStorage extends InternalSkillStorage {

    /**
     * Returns only the learned skills that are marked dirty.
     */
    @Overwrite(remap = false)
    default List<ManasSkillInstance> getDirtySkills() {
        // A new list is built on every call, so the result is empty when nothing is learned or
        // nothing is dirty.
        List<ManasSkillInstance> dirty = new ArrayList<>();

        for (ManasSkillInstance instance : this.getLearnedSkills()) {
            if (instance.isDirty()) {
                dirty.add(instance);
            }
        }

        return dirty;
    }
}
