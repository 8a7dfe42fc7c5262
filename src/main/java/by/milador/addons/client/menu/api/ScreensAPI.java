/*
 * Provides immediate-mode 2D drawing helpers for the custom menus, working on UILayout.Rect and
 * packed ARGB colours. A rounded shape starts as a rectangle with four corner radii. These become
 * a clockwise outline of quarter-circle points, which is emitted as triangles into the shared
 * Tesselator buffer and uploaded in one call. Fills fan out from the centre, and strokes stitch an
 * outer outline to an inset inner one. Shadows, bevels, tab buttons and progress bars are built
 * from these. Each triangle batch first sets render state through prepare2D and uses the current
 * matrix of the given PoseStack.
 */
package by.milador.addons.client.menu.api;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Matrix4f;

import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.renderer.GameRenderer;

public class ScreensAPI {
    /**
     * Arc points per rounded corner, so a full outline has 40 points.
     */
    private static final int SEG_ROUND = 10;

    /**
     * Channel helpers read a packed 0xAARRGGBB int; the unsigned shift keeps alpha positive, so
     * 0x80FF0000 gives alpha 128/255 ≈ 0.50 and red 1.0.
     */
    private static float alphaOf(int c) {return ((c >>> 24) & 0xFF) / 255f;}

    private static float redOf(int c) {return ((c >>> 16) & 0xFF) / 255f;}

    private static float greenOf(int c) {return ((c >>> 8) & 0xFF) / 255f;}

    private static float blueOf(int c) {return (c & 0xFF) / 255f;}

    /**
     * Sets the render state and shader used by the triangle batches below; it is called before
     * each batch begins.
     */
    private static void prepare2D() {
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        RenderSystem.m_69465_();
        RenderSystem.m_69464_();
        RenderSystem.m_157427_(GameRenderer::m_172811_);
    }

    public static void rect(PoseStack ps, UILayout.Rect r, int color) {
        RenderSystem.m_69478_();
        GuiComponent.m_93172_(ps, r.x, r.y, r.x + r.w, r.y + r.h, color);
    }

    /**
     * Each vertex is transformed by the pose matrix at z 0 and carries the same colour, so the
     * triangle is flat-shaded.
     */
    private static void addTri(BufferBuilder b, Matrix4f m,
                               float x1, float y1, float x2, float y2, float x3, float y3, int c) {
        float r = redOf(c), g = greenOf(c), bb = blueOf(c), a = alphaOf(c);
        b.m_85982_(m, x1, y1, 0).m_85950_(r, g, bb, a).m_5752_();
        b.m_85982_(m, x2, y2, 0).m_85950_(r, g, bb, a).m_5752_();
        b.m_85982_(m, x3, y3, 0).m_85950_(r, g, bb, a).m_5752_();
    }

    /**
     * Clamps each radius to the range 0 to half the shorter side. If two radii along any side
     * would add up to more than that side, all four shrink by one shared factor. Example: a 20x10
     * rect asking for radius 8 everywhere gets cap 5, so all four become 5; the pairs sum to 10,
     * which fits both sides, so no scaling happens.
     */
    private static int[] fitRadii(UILayout.Rect r, int tl, int tr, int br, int bl) {
        int cap = Math.min(r.w, r.h) / 2;
        int TL = Math.max(0, Math.min(tl, cap));
        int TR = Math.max(0, Math.min(tr, cap));
        int BR = Math.max(0, Math.min(br, cap));
        int BL = Math.max(0, Math.min(bl, cap));

        float sx1 = (TL + TR) > 0 ? Math.min(1f, (float) r.w / (TL + TR)) : 1f;
        float sx2 = (BL + BR) > 0 ? Math.min(1f, (float) r.w / (BL + BR)) : 1f;
        float sy1 = (TL + BL) > 0 ? Math.min(1f, (float) r.h / (TL + BL)) : 1f;
        float sy2 = (TR + BR) > 0 ? Math.min(1f, (float) r.h / (TR + BR)) : 1f;
        float s = Math.min(Math.min(sx1, sx2), Math.min(sy1, sy2));
        if (s < 1f) {
            TL = Math.round(TL * s);
            TR = Math.round(TR * s);
            BR = Math.round(BR * s);
            BL = Math.round(BL * s);
        }
        return new int[]{TL, TR, BR, BL};
    }

    /**
     * Builds 4*seg points clockwise on screen, where y grows downward: top-left, top-right,
     * bottom-right, then bottom-left arcs. Each arc runs t from 0 to (seg-1)/seg and leaves its
     * end to the next corner's first point. A zero radius puts all of that corner's points on the
     * sharp corner, so the count stays 4*seg and outer and inner outlines stay index-aligned.
     */
    private static float[][] roundedPoly(UILayout.Rect r, int tl, int tr, int br, int bl, int segPerQuarter) {
        int[] rad = fitRadii(r, tl, tr, br, bl);
        // At least two points per corner.
        int seg = Math.max(2, segPerQuarter);
        float[][] p = new float[4 * seg][2];
        int k = 0;
        final float PI = (float) Math.PI;

        float cxTL = r.x + rad[0], cyTL = r.y + rad[0];
        float cxTR = r.x + r.w - rad[1], cyTR = r.y + rad[1];
        float cxBR = r.x + r.w - rad[2], cyBR = r.y + r.h - rad[2];
        float cxBL = r.x + rad[3], cyBL = r.y + r.h - rad[3];

        for (int i = 0; i < seg; i++) {
            float t = (float) i / seg;
            // Angle π points left from the corner centre and 1.5π points up, since screen y
            // increases downward.
            float a = PI + (PI / 2f) * t;
            p[k][0] = rad[0] == 0 ? r.x : cxTL + (float) Math.cos(a) * rad[0];
            p[k][1] = rad[0] == 0 ? r.y : cyTL + (float) Math.sin(a) * rad[0];
            k++;
        }

        for (int i = 0; i < seg; i++) {
            float t = (float) i / seg;
            float a = 1.5f * PI + (PI / 2f) * t;
            p[k][0] = rad[1] == 0 ? (r.x + r.w) : cxTR + (float) Math.cos(a) * rad[1];
            p[k][1] = rad[1] == 0 ? r.y : cyTR + (float) Math.sin(a) * rad[1];
            k++;
        }

        for (int i = 0; i < seg; i++) {
            float t = (float) i / seg;
            float a = 0f + (PI / 2f) * t;
            p[k][0] = rad[2] == 0 ? (r.x + r.w) : cxBR + (float) Math.cos(a) * rad[2];
            p[k][1] = rad[2] == 0 ? (r.y + r.h) : cyBR + (float) Math.sin(a) * rad[2];
            k++;
        }

        for (int i = 0; i < seg; i++) {
            float t = (float) i / seg;
            float a = (PI / 2f) + (PI / 2f) * t;
            p[k][0] = rad[3] == 0 ? r.x : cxBL + (float) Math.cos(a) * rad[3];
            p[k][1] = rad[3] == 0 ? (r.y + r.h) : cyBL + (float) Math.sin(a) * rad[3];
            k++;
        }
        return p;
    }

    public static void fillRoundRect(PoseStack ps, UILayout.Rect r, int radius, int color) {
        fillRoundRect(ps, r, radius, radius, radius, radius, color);
    }

    public static void fillRoundRect(PoseStack ps, UILayout.Rect r, int tl, int tr, int br, int bl, int color) {
        if (r == null || r.w <= 0 || r.h <= 0) {return;}
        // The OR of the four is zero only when all are zero; then a plain rectangle is drawn
        // instead.
        if ((tl | tr | br | bl) == 0) {
            rect(ps, r, color);
            return;
        }

        prepare2D();
        Matrix4f m = ps.m_85850_().m_85861_();
        BufferBuilder b = Tesselator.m_85913_().m_85915_();
        b.m_166779_(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.f_85815_);

        float[][] p = roundedPoly(r, tl, tr, br, bl, SEG_ROUND);

        // A triangle fan from the centre fills the outline, which works because the rounded
        // rectangle is convex; j wraps to 0, so the last triangle closes the shape.
        float cx = r.x + r.w * 0.5f, cy = r.y + r.h * 0.5f;
        for (int i = 0; i < p.length; i++) {
            int j = (i + 1) % p.length;
            addTri(b, m, cx, cy, p[i][0], p[i][1], p[j][0], p[j][1], color);
        }
        // Finishes the buffer and draws it in one upload.
        BufferUploader.m_231202_(b.m_231175_());
    }

    public static void strokeRoundRect(PoseStack ps, UILayout.Rect r, int radius, int thickness, int borderColor, int fillColor) {
        strokeRoundRect(ps, r, radius, radius, radius, radius, thickness, borderColor, fillColor);
    }

    public static void strokeRoundRect(PoseStack ps, UILayout.Rect r, int tl, int tr, int br, int bl, int thickness, int borderColor, int fillColor) {
        if (r == null || r.w <= 0 || r.h <= 0) {return;}
        // Thickness below 1 is raised to 1.
        int t = Math.max(1, thickness);

        UILayout.Rect inner = r.inset(t);
        // When the border leaves no interior, the whole shape is filled with the border colour.
        if (inner.w <= 0 || inner.h <= 0) {
            fillRoundRect(ps, r, tl, tr, br, bl, borderColor);
            return;
        }

        int[] ro = fitRadii(r, tl, tr, br, bl);
        // Inner radii are the fitted outer radii minus the thickness, so the band keeps about the
        // same width around corners; outer 6 with thickness 2 gives inner 4.
        int[] ri = fitRadii(inner, Math.max(0, ro[0] - t), Math.max(0, ro[1] - t), Math.max(0, ro[2] - t), Math.max(0, ro[3] - t));

        // The interior is drawn first so the band is layered over its edge.
        fillRoundRect(ps, inner, ri[0], ri[1], ri[2], ri[3], fillColor);

        prepare2D();
        Matrix4f m = ps.m_85850_().m_85861_();
        BufferBuilder b = Tesselator.m_85913_().m_85915_();
        b.m_166779_(VertexFormat.Mode.TRIANGLES, DefaultVertexFormat.f_85815_);

        float[][] o = roundedPoly(r, ro[0], ro[1], ro[2], ro[3], SEG_ROUND);
        float[][] in = roundedPoly(inner, ri[0], ri[1], ri[2], ri[3], SEG_ROUND);

        // Both outlines have the same number of points, so o[i], o[j], in[j], in[i] form one quad
        // of the band, split into two triangles.
        for (int i = 0; i < o.length; i++) {
            int j = (i + 1) % o.length;
            addTri(b, m, o[i][0], o[i][1], o[j][0], o[j][1], in[j][0], in[j][1], borderColor);
            addTri(b, m, o[i][0], o[i][1], in[j][0], in[j][1], in[i][0], in[i][1], borderColor);
        }
        BufferUploader.m_231202_(b.m_231175_());
    }

    public static void dropShadow(PoseStack ps, UILayout.Rect r, int radius, int shadowColor) {
        dropShadow(ps, r, radius, radius, radius, radius, shadowColor);
    }

    public static void dropShadow(PoseStack ps, UILayout.Rect r, int tl, int tr, int br, int bl, int shadowColor) {
        if (r == null || r.w <= 0 || r.h <= 0) {return;}
        // Four layers are drawn, each shifted by (i, i) through offset. Their alpha is 80, 60, 40,
        // 20 with the RGB of shadowColor, and overlapping layers accumulate.
        final int layers = 4;
        for (int i = 0; i < layers; i++) {
            int alpha = (int) (80 * (1.0f - i / (float) layers));
            int col = (alpha << 24) | (shadowColor & 0x00FFFFFF);
            fillRoundRect(ps, r.offset(i, i), tl, tr, br, bl, col);
        }
    }

    public static void innerBevel(PoseStack ps, UILayout.Rect r, int radius, int topHiColor, int bottomShadowColor) {
        // Needs more than 2 pixels each way so the one-pixel inset leaves room.
        if (r == null || r.w <= 2 || r.h <= 2) {return;}
        var in = r.inset(1);
        // The radius is capped at half the shorter inset side, for the lines' start and span alike;
        // span is the inset width minus it at both ends: inset width 38 and radius 4 give 30.
        radius = Math.min(radius, Math.min(in.w, in.h) / 2);
        int span = Math.max(0, in.w - radius * 2);
        if (span <= 0) {return;}
        // The highlight sits one row below the inset top; the shadow line sits two rows above
        // in.bottom().
        rect(ps, new UILayout.Rect(in.x + radius, in.y + 1, span, 1), topHiColor);
        rect(ps, new UILayout.Rect(in.x + radius, in.bottom() - 2, span, 1), bottomShadowColor);
    }

    /**
     * Draws a shape with a 1-pixel border; the highlight and shadow lines are added only when flat
     * is true, spaced in by the larger top radius.
     */
    public static void tabButton(PoseStack ps, UILayout.Rect r, int tl, int tr, int br, int bl, int borderColor, int fillColor, int hi, int sh, boolean flat) {
        strokeRoundRect(ps, r, tl, tr, br, bl, 1, borderColor, fillColor);
        int topRadius = Math.max(tl, tr);
        if (flat) {
            innerBevel(ps, r, topRadius, hi, sh);
        }
    }

    public static void progressBar(PoseStack ps, UILayout.Rect r, float progress, int radius, int bgColor, int fillColor) {
        if (r == null || r.w <= 0 || r.h <= 0) {return;}
        progress = Math.max(0f, Math.min(1f, progress));
        fillRoundRect(ps, r, radius, radius, radius, radius, bgColor);
        // Fill width is rounded: width 100 at progress 0.456 gives 46, and a zero width draws only
        // the background.
        int w = Math.round(r.w * progress);
        if (w <= 0) {return;}
        UILayout.Rect fr = new UILayout.Rect(r.x, r.y, w, r.h);
        // The radius is limited to half the fill's shorter side, so a narrow fill still gets a
        // valid shape.
        int radFill = Math.min(radius, Math.min(fr.w, fr.h) / 2);
        // Right corners of the fill are rounded only when it spans the full width, so a partial
        // fill ends with a square edge.
        int rrRight = (w >= r.w) ? radFill : 0;
        fillRoundRect(ps, fr, radFill, rrRight, rrRight, radFill, fillColor);
    }

    public static void progressBar(PoseStack ps, UILayout.Rect r, float progress, int radiusLeft, int radiusRight, int bgColor, int fillColor) {
        if (r == null || r.w <= 0 || r.h <= 0) {return;}
        progress = Math.max(0f, Math.min(1f, progress));

        // Argument order is tl, tr, br, bl, so the left radius rounds both left corners and the
        // right radius both right corners.
        fillRoundRect(ps, r, radiusLeft, radiusRight, radiusRight, radiusLeft, bgColor);

        int w = Math.round(r.w * progress);
        if (w <= 0) {return;}

        UILayout.Rect fr = new UILayout.Rect(r.x, r.y, w, r.h);
        int rl = Math.min(radiusLeft, Math.min(fr.w, fr.h) / 2);
        int rr = Math.min(radiusRight, Math.min(fr.w, fr.h) / 2);

        // As in the single-radius version, the leading edge stays square until the bar is full.
        int rrEff = (w >= r.w) ? rr : 0;
        fillRoundRect(ps, fr, rl, rrEff, rrEff, rl, fillColor);
    }
}
