// Stand-in for an item that places a block (host code the mods run in; not the real thing).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    public final Block block;

    public BlockItem(Block block, Properties properties) { super(properties); this.block = block; }

    @Override public String getDescriptionId() { return super.getDescriptionId().replaceFirst("^item\\.", "block."); }
}
