// Stand-in for a block entity kind (host code the mods run in; not the real thing).
package net.minecraft.world.level.block.entity;

import java.util.Set;
import net.minecraft.world.level.block.Block;

/**
 * Pairs a factory with the blocks that may hold it; Set.of here throws when a block is passed
 * twice, while the game's builder keeps one copy.
 */
public class BlockEntityType<T extends BlockEntity> {
    public final BlockEntitySupplier<? extends T> factory;
    public final Set<Block> validBlocks;

    private BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
        this.factory = factory;
        this.validBlocks = validBlocks;
    }

    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state);
    }

    public static class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> factory;
        private final Set<Block> blocks;

        private Builder(BlockEntitySupplier<? extends T> factory, Set<Block> blocks) { this.factory = factory; this.blocks = blocks; }

        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... blocks) {
            return new Builder<>(factory, Set.of(blocks));
        }

        /** dataFixerType is unused (null). */
        public BlockEntityType<T> m_58966_(Object dataFixerType) { return new BlockEntityType<>(factory, blocks); }
    }
}
