// Stand-in for a container menu (host code the mods run in; not the real thing).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractContainerMenu {
    public final MenuType<?> menuType;
    public final int containerId;
    /** containerId, under the name the mods call. */
    public final int f_38840_;
    public final List<Slot> f_38839_ = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
        this.f_38840_ = containerId;
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    public Slot m_38853_(int index) { return f_38839_.get(index); }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    /** Valid while block still stands at the access position and the player is within 8 blocks of its centre. */
    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        BlockState state = access.level().getBlockState(access.pos());
        BlockPos p = access.pos();
        double dx = player.m_20185_() - (p.m_123341_() + 0.5), dy = player.m_20186_() - (p.m_123342_() + 0.5),
                dz = player.m_20189_() - (p.m_123343_() + 0.5);
        return state != null && state.m_60734_() == block && dx * dx + dy * dy + dz * dz <= 64.0;
    }
}
