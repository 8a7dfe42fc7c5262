// Stand-in for the player inventory screen's entity preview (host code the mods run in; not the real thing).
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.world.entity.LivingEntity;

public class InventoryScreen {
    /** Draws the entity at x, y, scaled, facing toward the look offsets. */
    public static void m_98850_(int x, int y, int scale, float lookX, float lookY, LivingEntity e) {
        RenderSystem.DRAWS.add("entity " + e.m_5446_().getString() + " " + x + "," + y + " scale " + scale + " look " + Math.round(lookX) + "," + Math.round(lookY));
    }
}
