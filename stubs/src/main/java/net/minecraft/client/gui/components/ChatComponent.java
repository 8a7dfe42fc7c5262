// Stand-in for the chat message list of the HUD (host code the mods run in; not the real thing).
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.GuiMessageTag;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MessageSignature;
import net.minecraft.util.FormattedCharSequence;

public class ChatComponent {
    private final Minecraft minecraft;
    /** Every message received, newest first. */
    public final List<Message> messages = new ArrayList<>();
    /** The lines shown, newest first. */
    public final List<FormattedCharSequence> lines = new ArrayList<>();
    /** Lines sent from the chat screen, oldest first. */
    public final List<String> recent = new ArrayList<>();
    /** The message log (what would go to the game log). */
    public final List<String> log = new ArrayList<>();

    public ChatComponent(Minecraft mc) { minecraft = mc; }

    public void m_93785_(Component c) { m_240465_(c, null, 0, null, false); }

    protected void m_240465_(Component c, MessageSignature sig, int addedTime, GuiMessageTag tag, boolean refresh) {
        m_242648_(c, tag);
        lines.add(0, c.m_7532_());
        if (!refresh) messages.add(0, new Message(c, sig, addedTime, tag));
    }

    protected void m_242648_(Component c, GuiMessageTag tag) {
        log.add((tag == null || tag.logTag() == null ? "" : "[" + tag.logTag() + "] ") + c.getString());
    }

    /** Rebuilds the shown lines from all messages. */
    public void m_93769_() {
        lines.clear();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            m_240465_(m.content(), m.signature(), m.addedTime(), m.tag(), true);
        }
    }

    /** Draws the shown lines bottom-up above the input row. */
    public void m_93780_(PoseStack ps, int tick) {
        int bottom = minecraft.guiHeight - 40;
        for (int i = 0; i < lines.size(); i++)
            minecraft.f_91062_.m_92744_(ps, lines.get(i), 4, bottom - i * 9, 0xFFFFFF);
    }

    public record Message(Component content, MessageSignature signature, int addedTime, GuiMessageTag tag) {}
}
