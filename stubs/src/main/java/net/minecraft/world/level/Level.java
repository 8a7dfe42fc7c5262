// Stand-in for a world: block states and block entities by position, and a game clock (host code the mods run in; not the real thing).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
    private final ResourceKey<Level> dimension;
    public final boolean isClientSide;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public long gameTime;
    /** Sounds and particles made here, one line each. */
    public final List<String> events = new ArrayList<>();

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
    }

    public ResourceKey<Level> m_46472_() { return dimension; }

    public long m_46467_() { return gameTime; }

    /** The time of day; here the clock runs with the game time. */
    public long m_46468_() { return gameTime; }

    /** Null where nothing is placed. */
    public BlockState getBlockState(BlockPos pos) { return states.get(pos); }

    /** Places state; a block that is an EntityBlock gets a fresh block entity. */
    public void setBlock(BlockPos pos, BlockState state) {
        states.put(pos, state);
        blockEntities.remove(pos);
        if (state.m_60734_() instanceof EntityBlock eb) {
            BlockEntity be = eb.m_142194_(pos, state);
            if (be != null) { be.level = this; blockEntities.put(pos, be); }
        }
    }

    /** Every position that holds a block (the host saves them). */
    public Set<BlockPos> positions() { return states.keySet(); }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /** Every position counts as loaded. */
    public boolean m_46749_(BlockPos pos) { return true; }

    /** Removes the block and its block entity; false if nothing was there. */
    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        blockEntities.remove(pos);
        return states.remove(pos) != null;
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        events.add("sound " + sound.location() + " at " + x + "," + y + "," + z);
    }
}
