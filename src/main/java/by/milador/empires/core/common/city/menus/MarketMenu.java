/*
 * Container menu bound to one MarketBlockEntity. One constructor decodes a block position from a
 * buffer and looks up the entity there in the level reached through inv; the other takes the
 * entity directly. Both build a level access at the entity's position, which the validity check
 * then uses.
 */
package by.milador.empires.core.common.city.menus;

import by.milador.empires.core.common.city.blocks.market.MarketBlockEntity;
import by.milador.empires.core.common.city.registers.ModMenus;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public class MarketMenu extends AbstractContainerMenu {
    private final MarketBlockEntity be;
    private final ContainerLevelAccess access;

    public MarketMenu(int windowId, Inventory inv, FriendlyByteBuf buf) {
        this(windowId, inv, resolveBlockEntity(inv, buf));
    }

    public MarketMenu(int windowId, Inventory inv, MarketBlockEntity blockEntity) {
        super(ModMenus.CITY_MARKET_MENU.get(), windowId);
        this.be = Objects.requireNonNull(blockEntity, "MarketBlockEntity is null");
        this.access = ContainerLevelAccess.m_39289_(inv.f_35978_.f_19853_, be.m_58899_());
    }

    private static MarketBlockEntity resolveBlockEntity(Inventory inv, FriendlyByteBuf buf) {
        Objects.requireNonNull(inv, "inv");
        BlockPos pos = buf.m_130135_();
        BlockEntity raw = inv.f_35978_.f_19853_.m_7702_(pos);
        // Any other block entity at that position, or none, makes construction fail with an
        // IllegalStateException that names what was found.
        if (raw instanceof MarketBlockEntity me) return me;
        throw new IllegalStateException("Expected MarketBlockEntity at " + pos + ", got " + raw);
    }

    @Override
    public boolean m_6875_(Player player) {
        // Passes the access, the player and the block from the entity's current state to the
        // inherited m_38889_ check.
        return m_38889_(access, player, be.m_58900_().m_60734_());
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // No slot transfer happens here, and the same constant is returned for any index.
        return ItemStack.f_41583_;
    }

    public MarketBlockEntity getBlockEntity() {
        return be;
    }
}
