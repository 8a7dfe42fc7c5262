// Stand-in for something a screen draws (host code the mods run in; not the real thing).
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

public interface Widget {
    void m_6305_(PoseStack ps, int mouseX, int mouseY, float partialTick);
}
