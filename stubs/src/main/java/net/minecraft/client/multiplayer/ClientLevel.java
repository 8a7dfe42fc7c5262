// Stand-in for the client's copy of a world (host code the mods run in; not the real thing).
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.server.ServerLifecycleHooks;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) { super(dimension, true); }

    @Override public BlockState getBlockState(BlockPos pos) { sync(pos); return super.getBlockState(pos); }

    @Override public BlockEntity m_7702_(BlockPos pos) { sync(pos); return super.m_7702_(pos); }

    /** The server's block at pos reaches the client as a chunk update would: a changed block is placed here with a fresh block entity. */
    private void sync(BlockPos pos) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        Level world = server == null ? null : server.levels.get(m_46472_());
        if (world == null) return;
        BlockState state = world.getBlockState(pos);
        if (state == super.getBlockState(pos)) return;
        if (state == null) m_46953_(pos, false, null);
        else setBlock(pos, state);
    }
}
