// Stand-in for the block entity data packet (host code the mods run in; not the real thing).
package net.minecraft.network.protocol.game;

import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

public record ClientboundBlockEntityDataPacket(BlockPos pos, CompoundTag tag) implements Packet<Object> {
    public CompoundTag m_131708_() { return tag; }

    /** The update of be, with the tag tagFn gives for it. */
    public static ClientboundBlockEntityDataPacket m_195642_(BlockEntity be, Function<BlockEntity, CompoundTag> tagFn) {
        return new ClientboundBlockEntityDataPacket(be.m_58899_(), tagFn.apply(be));
    }
}
