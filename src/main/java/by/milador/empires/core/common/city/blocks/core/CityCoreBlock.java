/*
 * Block type for a city core. It is flagged as a core and not required to stand inside a city, and
 * each placed block gets a CityCoreBlockEntity that holds a city id.
 */
package by.milador.empires.core.common.city.blocks.core;

import by.milador.empires.core.common.city.blocks.base.CityBlockBase;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class CityCoreBlock extends CityBlockBase implements EntityBlock {

    public CityCoreBlock(BlockBehaviour.Properties props) {
        super(props, false, true);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each position gets a fresh entity whose city id stays null until something assigns one.
        return new CityCoreBlockEntity(pos, state);
    }
}
