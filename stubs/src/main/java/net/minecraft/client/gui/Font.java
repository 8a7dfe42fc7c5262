// Stand-in for the text renderer (host code the mods run in; not the real thing).
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.language.ClientLanguage;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.StringDecomposer;

/** Fixed-width font: every character is 6 pixels wide, lines are 9 high. */
public class Font {
    public static final int CHAR_W = 6;
    public final int f_92712_ = 9, f_92714_ = 9, f_92726_ = 9;

    public static String text(FormattedCharSequence seq) {
        StringBuilder sb = new StringBuilder();
        seq.m_13731_((i, style, cp) -> { sb.appendCodePoint(cp); return true; });
        return sb.toString();
    }

    /**
     * Width is the code-point count times CHAR_W, unlike the game's font, which adds up each
     * glyph's own advance.
     */
    public int m_92895_(String s) { return s.codePointCount(0, s.length()) * CHAR_W; }
    public int m_92852_(FormattedText t) { return m_92895_(ClientLanguage.shown(t::getString)); }

    /** Greedy word wrap to maxWidth pixels. */
    public List<FormattedCharSequence> m_92923_(FormattedText t, int maxWidth) {
        List<FormattedCharSequence> out = new ArrayList<>();
        for (String para : ClientLanguage.shown(t::getString).split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : para.split(" ")) {
                String cand = line.length() == 0 ? word : line + " " + word;
                if (line.length() > 0 && m_92895_(cand) > maxWidth) { out.add(seq(line.toString())); line = new StringBuilder(word); }
                else line = new StringBuilder(cand);
            }
            out.add(seq(line.toString()));
        }
        return out;
    }

    private static FormattedCharSequence seq(String s) { return sink -> StringDecomposer.m_14346_(s, Style.f_131099_, sink); }

    private int draw(PoseStack ps, String s, float x, float y, int color, boolean shadow) {
        // Nothing is rendered: a text line is recorded in RenderSystem.DRAWS, where the game's
        // font builds glyph quads into a buffer.
        RenderSystem.DRAWS.add("text \"" + s + "\" " + ps.at(x, y) + " " + RenderSystem.hex(color) + (shadow ? " shadow" : ""));
        return (int) x + m_92895_(s) + (shadow ? 1 : 0);
    }

    public int m_92750_(PoseStack ps, String s, float x, float y, int color) { return draw(ps, s, x, y, color, false); }
    public int m_92883_(PoseStack ps, String s, float x, float y, int color) { return draw(ps, s, x, y, color, true); }
    public int m_92889_(PoseStack ps, Component c, float x, float y, int color) { return draw(ps, ClientLanguage.shown(c::getString), x, y, color, true); }
    public int m_92877_(PoseStack ps, FormattedCharSequence s, float x, float y, int color) { return draw(ps, ClientLanguage.shown(() -> text(s)), x, y, color, false); }
    public int m_92744_(PoseStack ps, FormattedCharSequence s, float x, float y, int color) { return draw(ps, ClientLanguage.shown(() -> text(s)), x, y, color, true); }
}
