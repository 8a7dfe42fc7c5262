/*
 * Abstract base for city block types. Each subclass fixes two flags once, in the constructor:
 * whether the block must stand inside a city and whether it is a city core. Callers read the flags
 * through the getters.
 */
package by.milador.empires.core.common.city.blocks.base;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Базовый класс для блоков города.<br><br>
 * isMustBeInCity — блок должен стоять внутри города.<br>
 * isCore — блок является ядром города.
 */
public abstract class CityBlockBase extends Block {

    private final boolean isMustBeInCity;

    private final boolean isCore;

    protected CityBlockBase(BlockBehaviour.Properties props, boolean isMustBeInCity, boolean isCore) {
        super(props);

        this.isMustBeInCity = isMustBeInCity;
        this.isCore = isCore;
    }

    public boolean isMustBeInCity() {
        return isMustBeInCity;
    }

    public boolean isCore() {
        return isCore;
    }
}
