// Stand-in for the in-game HUD (host code the mods run in; not the real thing).
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;

public class Gui {
    private final ChatComponent chat;

    public Gui(Minecraft mc) { chat = new ChatComponent(mc); }

    public ChatComponent m_93076_() { return chat; }

    /** Draws the HUD: the chat lines. */
    public void render(PoseStack ps, int tick) { chat.m_93780_(ps, tick); }
}
