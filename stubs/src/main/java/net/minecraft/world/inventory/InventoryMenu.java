// Stand-in for the player's own inventory menu, container id 0 (host code the mods run in; not the real thing).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** The stand-in has only the 36 main slots (no crafting or armour), numbered as the inventory: 0-8 hotbar, 9-35 the rest. */
public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inv, boolean active, Player owner) {
        super(null, 0);
        for (int i = 0; i < 9; i++) m_38897_(new Slot(inv, i, 8 + i * 18, 142));
        for (int i = 9; i < 36; i++) m_38897_(new Slot(inv, i, 8 + (i % 9) * 18, 84 + (i / 9 - 1) * 18));
    }

    @Override public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }

    @Override public boolean m_6875_(Player player) { return true; }
}
