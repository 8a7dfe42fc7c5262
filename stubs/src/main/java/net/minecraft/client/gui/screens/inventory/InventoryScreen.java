// Stand-in for the player inventory screen and its entity preview (host code the mods run in; not the real thing).
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.entity.LivingEntity;

public class InventoryScreen extends AbstractContainerScreen<InventoryMenu> {
    public InventoryScreen(Player player) { super(player.f_36095_, player.m_150109_(), Component.m_237115_("container.crafting")); }

    @Override protected void m_7286_(PoseStack ps, float pt, int mouseX, int mouseY) {}

    /** Draws the entity at x, y, scaled, facing toward the look offsets. */
    public static void m_98850_(int x, int y, int scale, float lookX, float lookY, LivingEntity e) {
        RenderSystem.DRAWS.add("entity " + e.m_5446_().getString() + " " + x + "," + y + " scale " + scale + " look " + Math.round(lookX) + "," + Math.round(lookY));
    }
}
