// Stand-in for the host mod's Main menu (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.menu;

import com.github.manasmods.tensura.race.RaceHelper;
import com.github.manasmods.tensura.registry.menu.TensuraMenuTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class MainMenu extends TensuraMenu {
    public MainMenu(int id, Inventory inv, FriendlyByteBuf buf) { this(id, inv); }

    public MainMenu(int id, Inventory inv) { super(TensuraMenuTypes.MAIN_MENU.get(), id, inv); }

    public int getSoulRequirement() { return RaceHelper.AWAKENING_SOULS; }
}
