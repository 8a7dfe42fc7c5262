/*
 * Text utilities built on Font: wrapping to a width, drawing wrapped lines and reporting the
 * height used, computing that height without drawing, and shortening a component with a trailing
 * ellipsis to fit a pixel width. Wrapping always goes through font.m_92923_, so drawWrapped and
 * wrappedHeight split lines the same way.
 */
package by.milador.addons.client.menu.helpers;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class TextHelper {
    public static List<FormattedCharSequence> wrap(
            Component text,
            int maxWidth,
            Font font
    ) {
        return font.m_92923_(text, maxWidth);
    }

    public static int drawWrapped(PoseStack ps, Font font, Component text, int x, int y, int maxWidth, int color, int lineGap) {
        List<FormattedCharSequence> lines = font.m_92923_(text, maxWidth);
        int yy = y;
        for (FormattedCharSequence line : lines) {
            font.m_92877_(ps, line, x, yy, color);
            yy += font.f_92712_ + lineGap;
        }
        // Returns the pixels advanced; each line adds f_92712_ plus lineGap, including after the
        // last line, so when there is text this is one lineGap more than wrappedHeight.
        return yy - y;
    }

    public static Component shortenTextComponentByPixels(Font font, Component text, int maxPx) {
        final String ell = "...";
        final String s = text.getString();

        // If the full string fits, text.m_6881_() is returned with no truncation.
        if (font.m_92895_(s) <= maxPx) return text.m_6881_();

        int ellW = font.m_92895_(ell);
        // When even the ellipsis does not fit, the result falls back to a single dot or an empty
        // string.
        if (ellW >= maxPx) return Component.m_237113_(maxPx >= font.m_92895_(".") ? "." : "");

        // Binary search for the longest code-point prefix that still fits together with the ellipsis
        int cpCount = s.codePointCount(0, s.length());
        int lo = 0, hi = cpCount;
        while (lo < hi) {
            // Rounding mid up makes lo = mid always progress; lo ends at the largest code-point
            // count whose prefix plus ellipsis fits, possibly 0, and counting by code points keeps
            // surrogate pairs intact.
            int mid = (lo + hi + 1) >>> 1;
            int endIdx = s.offsetByCodePoints(0, mid);
            String cand = s.substring(0, endIdx) + ell;
            if (font.m_92895_(cand) <= maxPx) lo = mid; else hi = mid - 1;
        }

        int endIdx = s.offsetByCodePoints(0, lo);
        String cut = s.substring(0, endIdx) + ell;
        // The result is rebuilt from the plain string, so only what text.m_7383_() supplies is
        // applied to it.
        return Component.m_237113_(cut).m_130948_(text.m_7383_());
    }

    public static int wrappedHeight(Font font, Component text, int maxWidth, int lineGap) {
        int lines = font.m_92923_(text, maxWidth).size();
        // Example: 3 lines with f_92712_ of 9 and lineGap 2 give 27 + 4 = 31; no lines give 0.
        return lines == 0 ? 0 : lines * font.f_92712_ + (lines - 1) * lineGap;
    }

}
