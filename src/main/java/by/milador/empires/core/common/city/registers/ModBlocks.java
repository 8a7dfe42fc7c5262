/*
 * Declares the two city blocks in a Forge deferred register for the voidempires namespace;
 * ModItems and ModBlockEntities read them through these RegistryObject handles.
 */
package by.milador.empires.core.common.city.registers;

import by.milador.empires.core.common.city.blocks.core.CityCoreBlock;
import by.milador.empires.core.common.city.blocks.market.MarketBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber
public class ModBlocks {
    /**
     * Its suppliers run during block registration, and calling get() on a handle before then
     * fails.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "voidempires");

    /**
     * The registry id city_core_block is reused by the matching BlockItem in ModItems.
     */
    public static final RegistryObject<Block> CITY_CORE_BLOCK = BLOCKS.register("city_core_block",
            () -> new CityCoreBlock(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60978_(3.5f)));

    /**
     * Builds its own properties chain, apart from the core block's, so changing one never affects
     * the other.
     */
    public static final RegistryObject<Block> CITY_MARKET_BLOCK = BLOCKS.register("city_market_block",
            () -> new MarketBlock(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60978_(2.5f)));
}
