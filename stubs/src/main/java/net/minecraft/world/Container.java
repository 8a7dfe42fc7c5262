// Stand-in for a container of item stacks (host code the mods run in; not the real thing).
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();

    ItemStack m_8020_(int slot);
}
