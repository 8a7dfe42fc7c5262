// Stand-in for the host mod's SkillSelection menu (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.menu;

import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.registry.menu.TensuraMenuTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class SkillSelectionMenu extends TensuraMenu {
    // The type of ability listed first; the server writes it for the client's menu.
    public final Skill.SkillType skillType;

    public SkillSelectionMenu(int id, Inventory inv, FriendlyByteBuf buf) { this(id, inv, buf.m_130066_(Skill.SkillType.class)); }

    public SkillSelectionMenu(int id, Inventory inv, Skill.SkillType skillType) {
        super(TensuraMenuTypes.SKILL_SELECTION_MENU.get(), id, inv);
        this.skillType = skillType;
    }
}
