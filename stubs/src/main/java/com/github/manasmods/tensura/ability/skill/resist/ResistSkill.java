// Stand-in for the host mod's resistance skill (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.ability.skill.resist;

import com.github.manasmods.tensura.ability.skill.Skill;

public class ResistSkill extends Skill {
    private final int points;

    // Learning starts at -points mastery and completes at 0.
    public ResistSkill(int points) {
        super(SkillType.RESISTANCE);
        this.points = points;
    }

    public int pointRequirement() { return points; }
}
