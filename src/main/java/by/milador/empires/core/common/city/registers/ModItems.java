/*
 * Registers one BlockItem per city block, both in the same creative tab, so each block can be held
 * and placed.
 */
package by.milador.empires.core.common.city.registers;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber
public class ModItems {
    /**
     * Forge registers items after blocks, so the ModBlocks handles are ready when these suppliers
     * run.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "voidempires");

    /**
     * Shares the id city_core_block with its block; items and blocks live in separate registries,
     * so the ids do not clash.
     */
    public static final RegistryObject<Item> CITY_CORE_BLOCK_ITEM = ITEMS.register("city_core_block",
            () -> new BlockItem(ModBlocks.CITY_CORE_BLOCK.get(), new Item.Properties().m_41491_(CreativeModeTab.f_40753_)));

    public static final RegistryObject<Item> MARKET_BLOCK_ITEM = ITEMS.register("city_market_block",
            () -> new BlockItem(ModBlocks.CITY_MARKET_BLOCK.get(), new Item.Properties().m_41491_(CreativeModeTab.f_40753_)));
}
