// Stand-in for the item icon renderer (host code the mods run in; not the real thing).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.Font;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemRenderer {
    public void m_115203_(ItemStack st, int x, int y) {
        if (st.m_41619_()) return;
        RenderSystem.DRAWS.add("item " + ForgeRegistries.ITEMS.getKey(st.m_41720_()) + " x" + st.m_41613_() + " " + x + "," + y);
    }

    /** The count label (when above 1). */
    public void m_115169_(Font font, ItemStack st, int x, int y) {
        if (st.m_41619_() || st.m_41613_() == 1) return;
        String n = String.valueOf(st.m_41613_());
        font.m_92883_(new PoseStack(), n, x + 17 - font.m_92895_(n), y + 9, 0xFFFFFF);
    }
}
