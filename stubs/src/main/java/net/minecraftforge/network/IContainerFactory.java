// Stand-in for Forge's menu factory that reads extra data (host code the mods run in; not the real thing).
package net.minecraftforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

@FunctionalInterface
public interface IContainerFactory<T extends AbstractContainerMenu> extends MenuType.MenuSupplier<T> {
    T create(int windowId, Inventory inv, FriendlyByteBuf data);

    /** Without extra data (no server sent any). */
    @Override
    default T create(int windowId, Inventory inv) { return create(windowId, inv, null); }
}
