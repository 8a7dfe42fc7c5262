// Stand-in for the host mod's SkillSelection menu (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.menu;

import com.github.manasmods.tensura.registry.menu.TensuraMenuTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class SkillSelectionMenu extends TensuraMenu {
    public SkillSelectionMenu(int id, Inventory inv, FriendlyByteBuf buf) { super(TensuraMenuTypes.SKILL_SELECTION_MENU.get(), id, inv); }
}
