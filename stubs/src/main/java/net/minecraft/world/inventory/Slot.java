// Stand-in for a slot of a menu: one stack of a container, at a place on the screen (host code the mods run in; not the real thing).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container f_40218_;
    private final int slot;
    /** The slot's number in its menu, set when the menu adds it. */
    public int f_40219_;
    /** Position relative to the screen's container corner. */
    public final int f_40220_, f_40221_;

    public Slot(Container container, int slot, int x, int y) {
        f_40218_ = container;
        this.slot = slot;
        f_40220_ = x;
        f_40221_ = y;
    }

    public ItemStack m_7993_() { return f_40218_.m_8020_(slot); }

    public boolean m_6657_() { return !m_7993_().m_41619_(); }
}
