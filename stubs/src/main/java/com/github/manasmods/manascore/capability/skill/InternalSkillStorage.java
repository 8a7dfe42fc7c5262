// Stand-in for the skill library's per-entity skill storage contract (host code the mods run in; not the real thing).
package com.github.manasmods.manascore.capability.skill;

import com.github.manasmods.manascore.api.skills.ManasSkillInstance;
import java.util.Collection;
import java.util.List;

public interface InternalSkillStorage {
    Collection<ManasSkillInstance> getLearnedSkills();

    // Every learned skill counts, dirty or not (the mods replace this body).
    default List<ManasSkillInstance> getDirtySkills() {
        return List.copyOf(getLearnedSkills());
    }
}
