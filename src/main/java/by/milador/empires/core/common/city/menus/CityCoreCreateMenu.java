/*
 * Menu with no slots for founding a city: it decodes the City Core's block position from the
 * buffer once, at construction, and hands it to the create screen through getPos.
 */
package by.milador.empires.core.common.city.menus;

import by.milador.empires.core.common.city.registers.ModMenus;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class CityCoreCreateMenu extends AbstractContainerMenu {
    private final BlockPos pos;

    public CityCoreCreateMenu(int windowId, Inventory inv, FriendlyByteBuf buf) {
        super(ModMenus.CITY_CORE_CREATE_MENU.get(), windowId);
        this.pos = buf.m_130135_();
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    public BlockPos getPos() {
        return pos;
    }
}
