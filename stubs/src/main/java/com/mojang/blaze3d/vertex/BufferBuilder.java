// Stand-in for a vertex buffer being filled (host code the mods run in; not the real thing).
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix4f;
import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    private VertexFormat.Mode mode;
    private final List<float[]> vertices = new ArrayList<>();
    private float[] current;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) { this.mode = mode; vertices.clear(); }

    /** Position already transformed by pose, then r, g, b, a. */
    public VertexConsumer m_85982_(Matrix4f pose, float x, float y, float z) {
        float[] p = pose.apply(x, y, z);
        current = new float[]{p[0], p[1], p[2], 1, 1, 1, 1};
        return this;
    }

    public VertexConsumer m_85950_(float r, float g, float b, float a) {
        current[3] = r; current[4] = g; current[5] = b; current[6] = a;
        return this;
    }

    public void m_5752_() { vertices.add(current); }

    public RenderedBuffer m_231175_() {
        RenderedBuffer done = new RenderedBuffer(mode, List.copyOf(vertices));
        vertices.clear();
        return done;
    }

    public record RenderedBuffer(VertexFormat.Mode mode, List<float[]> vertices) {}
}
