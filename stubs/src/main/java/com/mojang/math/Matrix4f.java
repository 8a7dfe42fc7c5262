// Stand-in for Matrix4f (host code the mods run in; not the real thing).
package com.mojang.math;

/** Row-major 4x4 matrix. */
public class Matrix4f {
    public final float[] m = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    public Matrix4f copy() { Matrix4f c = new Matrix4f(); System.arraycopy(m, 0, c.m, 0, 16); return c; }

    public void multiply(float[] o) {
        float[] r = new float[16];
        for (int a = 0; a < 4; a++)
            for (int b = 0; b < 4; b++)
                for (int k = 0; k < 4; k++) r[a * 4 + b] += m[a * 4 + k] * o[k * 4 + b];
        System.arraycopy(r, 0, m, 0, 16);
    }

    public void multiply(Quaternion q) {
        float x = q.i, y = q.j, z = q.k, w = q.r;
        multiply(new float[]{1 - 2 * (y * y + z * z), 2 * (x * y - z * w), 2 * (x * z + y * w), 0,
                2 * (x * y + z * w), 1 - 2 * (x * x + z * z), 2 * (y * z - x * w), 0,
                2 * (x * z - y * w), 2 * (y * z + x * w), 1 - 2 * (x * x + y * y), 0, 0, 0, 0, 1});
    }

    /** Transforms the point (x, y, z) and returns its x, y, z. */
    public float[] apply(float x, float y, float z) {
        float[] r = new float[3];
        for (int a = 0; a < 3; a++) r[a] = m[a * 4] * x + m[a * 4 + 1] * y + m[a * 4 + 2] * z + m[a * 4 + 3];
        return r;
    }
}
