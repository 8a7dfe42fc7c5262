// Stand-in for the host mod's item-less menus (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.menu;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

public abstract class TensuraMenu extends AbstractContainerMenu {
    protected final Player player;

    protected TensuraMenu(MenuType<?> type, int id, Inventory inv) {
        super(type, id);
        this.player = inv.f_35978_;
    }

    @Override
    public boolean m_6875_(Player player) { return true; }

    @Override
    public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }
}
