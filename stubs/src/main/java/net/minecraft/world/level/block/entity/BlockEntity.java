// Stand-in for a block entity: position, state, saved data (host code the mods run in; not the real thing).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Keeps a position, a state and the saved-data hooks; here m_6596_ only sets the changed flag,
 * while the game's block entity also marks its chunk for saving.
 */
public abstract class BlockEntity {
    public final BlockEntityType<?> type;
    private final BlockPos pos;
    private final BlockState state;
    public Level level;
    public boolean changed;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.pos = pos;
        this.state = state;
    }

    public BlockPos m_58899_() { return pos; }

    public BlockState m_58900_() { return state; }

    public void m_6596_() { changed = true; }

    protected void m_183515_(CompoundTag tag) {}

    public void m_142466_(CompoundTag tag) {}

    public CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public void handleUpdateTag(CompoundTag tag) { m_142466_(tag); }

    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        if (pkt.m_131708_() != null) m_142466_(pkt.m_131708_());
    }
}
