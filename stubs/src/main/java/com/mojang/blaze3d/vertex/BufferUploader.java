// Stand-in for the buffer upload step; records the mesh instead of drawing (host code the mods run in; not the real thing).
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

public class BufferUploader {
    /** Records e.g. {@code mesh TRIANGLES 120 10,10,50,30 #ff262c38}: count, bounds, first vertex colour. */
    public static void m_231202_(BufferBuilder.RenderedBuffer buf) {
        if (buf.vertices().isEmpty()) return;
        float x1 = Float.MAX_VALUE, y1 = Float.MAX_VALUE, x2 = -Float.MAX_VALUE, y2 = -Float.MAX_VALUE;
        for (float[] v : buf.vertices()) {
            x1 = Math.min(x1, v[0]); y1 = Math.min(y1, v[1]); x2 = Math.max(x2, v[0]); y2 = Math.max(y2, v[1]);
        }
        float[] c = buf.vertices().get(0);
        int argb = Math.round(c[6] * 255) << 24 | Math.round(c[3] * 255) << 16 | Math.round(c[4] * 255) << 8 | Math.round(c[5] * 255);
        RenderSystem.DRAWS.add("mesh " + buf.mode() + " " + buf.vertices().size() + " " + Math.round(x1) + "," + Math.round(y1)
                + "," + Math.round(x2) + "," + Math.round(y2) + " " + RenderSystem.hex(argb));
    }
}
