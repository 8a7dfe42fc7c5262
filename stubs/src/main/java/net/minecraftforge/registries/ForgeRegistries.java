// Stand-in for Forge's vanilla registry holders (host code the mods run in; not the real thing).
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** Declaration order is registration order: blocks before items before block entity types. */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = make("block");
    public static final IForgeRegistry<Item> ITEMS = make("item");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = make("block_entity_type");
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = make("menu");
    public static final IForgeRegistry<Attribute> ATTRIBUTES = make("attribute");

    private static <V> IForgeRegistry<V> make(String name) {
        return new ForgeRegistry<>(new ResourceLocation("minecraft:" + name));
    }
}
