// Stand-in for the block entity data packet (host code the mods run in; not the real thing).
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;

public record ClientboundBlockEntityDataPacket(BlockPos pos, CompoundTag tag) implements Packet<Object> {
    public CompoundTag m_131708_() { return tag; }
}
