// Stand-in for the in-game HUD (host code the mods run in; not the real thing).
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;

public class Gui {
    private final Minecraft mc;
    /** One chat per player the client acts as: the stand-in's one client stands for each player's own. */
    private final Map<UUID, ChatComponent> chats = new HashMap<>();

    public Gui(Minecraft mc) { this.mc = mc; }

    public ChatComponent m_93076_() { return chatOf(mc.f_91074_ == null ? null : mc.f_91074_.m_20148_()); }

    public ChatComponent chatOf(UUID player) { return chats.computeIfAbsent(player, id -> new ChatComponent(mc)); }

    /** Draws the HUD: the chat lines. */
    public void render(PoseStack ps, int tick) { m_93076_().m_93780_(ps, tick); }
}
