// Stand-in for the block the player's cursor hit (host code the mods run in; not the real thing).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult {
    private final BlockPos pos;

    public BlockHitResult(BlockPos pos) { this.pos = pos; }

    public BlockPos m_82425_() { return pos; }
}
