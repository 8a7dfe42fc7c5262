// Stand-in for PoseStack (host code the mods run in; not the real thing).
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix4f;
import com.mojang.math.Quaternion;
import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() { stack.push(new Pose(new Matrix4f())); }

    public void m_85836_() { stack.push(new Pose(m_85850_().pose.copy())); }
    public void m_85849_() { stack.pop(); }
    public Pose m_85850_() { return stack.peek(); }

    public void m_85837_(double x, double y, double z) {
        m_85850_().pose.multiply(new float[]{1, 0, 0, (float) x, 0, 1, 0, (float) y, 0, 0, 1, (float) z, 0, 0, 0, 1});
    }

    public void m_85841_(float x, float y, float z) {
        m_85850_().pose.multiply(new float[]{x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1});
    }

    public void m_85845_(Quaternion q) { m_85850_().pose.multiply(q); }

    /** "x,y" of a point after the current transform, for draw records. */
    public String at(float x, float y) {
        float[] p = m_85850_().pose.apply(x, y, 0);
        return Math.round(p[0]) + "," + Math.round(p[1]);
    }

    /**
     * Keeps only the position matrix; the game's Pose also carries a normal matrix, which its
     * scale and rotation calls update as well.
     */
    public static final class Pose {
        final Matrix4f pose;
        Pose(Matrix4f m) { pose = m; }
        public Matrix4f m_85861_() { return pose; }
    }
}
