// Stand-in for an item kind (host code the mods run in; not the real thing).
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    public final CreativeModeTab tab;
    public int maxStackSize = 64;

    public Item(Properties properties) { tab = properties.tab; }

    /** Translation key from the registry name, e.g. item.voidempires.city_core_block. */
    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return "item." + (id == null ? "unregistered" : id.m_135827_() + "." + id.m_135815_());
    }

    public static class Properties {
        CreativeModeTab tab;

        public Properties m_41491_(CreativeModeTab tab) { this.tab = tab; return this; }
    }
}
