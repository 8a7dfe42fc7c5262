/*
 * Registers two block entity types under the voidempires namespace through a Forge deferred
 * register. Each type is tied to one block from ModBlocks, and its supplier runs only when the
 * block entity type registry fires.
 */
package by.milador.empires.core.common.city.registers;

import by.milador.empires.core.common.city.blocks.core.CityCoreBlockEntity;
import by.milador.empires.core.common.city.blocks.market.MarketBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    /**
     * Entries take effect only once this register is attached to the mod event bus.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "voidempires");

    /**
     * The supplier calls ModBlocks.CITY_CORE_BLOCK.get(), which works because Forge fills the
     * block registry before block entity types.
     */
    public static final RegistryObject<BlockEntityType<CityCoreBlockEntity>> CITY_CORE_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("city_core_block_entity", () -> BlockEntityType.Builder.m_155273_(CityCoreBlockEntity::new,
                    ModBlocks.CITY_CORE_BLOCK.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<MarketBlockEntity>> MARKET_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("city_market_block_entity", () -> BlockEntityType.Builder.m_155273_(MarketBlockEntity::new,
                    ModBlocks.CITY_MARKET_BLOCK.get()).m_58966_(null));
}
