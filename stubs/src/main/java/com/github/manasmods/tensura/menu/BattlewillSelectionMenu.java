// Stand-in for the host mod's BattlewillSelection menu (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.menu;

import com.github.manasmods.tensura.registry.menu.TensuraMenuTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class BattlewillSelectionMenu extends TensuraMenu {
    public BattlewillSelectionMenu(int id, Inventory inv, FriendlyByteBuf buf) { this(id, inv); }

    public BattlewillSelectionMenu(int id, Inventory inv) { super(TensuraMenuTypes.BATTLEWILL_SELECTION_MENU.get(), id, inv); }
}
