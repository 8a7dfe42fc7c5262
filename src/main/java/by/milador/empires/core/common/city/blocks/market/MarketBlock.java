/*
 * Block type for a market. It is flagged as required to stand inside a city and not a core, and
 * each placed block gets a MarketBlockEntity.
 */
package by.milador.empires.core.common.city.blocks.market;

import by.milador.empires.core.common.city.blocks.base.CityBlockBase;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class MarketBlock extends CityBlockBase implements EntityBlock {

    public MarketBlock(BlockBehaviour.Properties props) {
        super(props, true, false);
    }



    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Unlike the core block, this override carries no Nullable mark, and it returns a new
        // entity on every call.
        return new MarketBlockEntity(pos, state);
    }
}
