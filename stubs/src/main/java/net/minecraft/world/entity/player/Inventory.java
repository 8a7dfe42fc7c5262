// Stand-in for a player's inventory: 36 stacks and the selected hotbar slot (host code the mods run in; not the real thing).
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player f_35978_;
    public final List<ItemStack> f_35974_;
    public int selected;

    public Inventory(Player player) {
        f_35978_ = player;
        ItemStack[] slots = new ItemStack[36];
        Arrays.fill(slots, ItemStack.f_41583_);
        f_35974_ = Arrays.asList(slots);
    }

    /** Puts the stack into the first empty main slot; false when none is free. */
    public boolean m_36054_(ItemStack stack) {
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).m_41619_()) { f_35974_.set(i, stack); return true; }
        }
        return false;
    }

    @Override public int m_6643_() { return f_35974_.size(); }

    @Override public ItemStack m_8020_(int slot) { return f_35974_.get(slot); }
}
