// Stand-in for the chat input screen (host code the mods run in; not the real thing).
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

/**
 * Unlike Minecraft's chat screen, this stub has no history browsing with the arrow keys and no
 * command suggestions.
 */
public class ChatScreen extends Screen {
    protected EditBox f_95573_;
    private final String initial;

    public ChatScreen(String initial) {
        super(Component.m_237115_("chat_screen.title"));
        this.initial = initial;
    }

    @Override protected void m_7856_() {
        f_95573_ = new EditBox(f_96547_, 4, f_96544_ - 12, f_96543_ - 4, 12, Component.m_237115_("chat.editBox"));
        f_95573_.m_94199_(256);
        f_95573_.m_94182_(false);
        f_95573_.m_94144_(initial);
        m_142416_(f_95573_);
        setFocused(f_95573_);
    }

    @Override public void m_6574_(Minecraft mc, int width, int height) {
        String typed = f_95573_.m_94155_();
        m_6575_(mc, width, height);
        f_95573_.m_94144_(typed);
    }

    @Override public void tick() { f_95573_.m_94120_(); }

    @Override public boolean m_7933_(int key, int scancode, int mods) {
        if (key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER) {
            if (m_241797_(f_95573_.m_94155_(), true)) f_96541_.m_91152_(null);
            return true;
        }
        return super.m_7933_(key, scancode, mods);
    }

    /** Sends the line: commands (leading "/") and chat go to the connection; true to close. */
    public boolean m_241797_(String message, boolean addToRecent) {
        message = message.trim();
        if (message.isEmpty()) return true;
        if (addToRecent) f_96541_.f_91065_.m_93076_().recent.add(message);
        ClientPacketListener conn = f_96541_.m_91403_();
        if (conn != null) {
            // A command is only added to the connection's commands list here and never runs,
            // whereas Minecraft sends it to the server to execute.
            if (message.startsWith("/")) conn.commands.add(message.substring(1));
            else conn.sendChat(message);
        }
        return true;
    }

    @Override public void m_6305_(PoseStack ps, int mouseX, int mouseY, float pt) {
        m_93172_(ps, 2, f_96544_ - 14, f_96543_ - 2, f_96544_ - 2, 0x80000000);
        super.m_6305_(ps, mouseX, mouseY, pt);
    }
}
