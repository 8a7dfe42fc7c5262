// Stand-in for Quaternion (host code the mods run in; not the real thing).
package com.mojang.math;

public class Quaternion {
    public final float i, j, k, r;

    public Quaternion(Vector3f axis, float deg) {
        double h = Math.toRadians(deg) / 2, s = Math.sin(h);
        i = (float) (axis.x * s); j = (float) (axis.y * s); k = (float) (axis.z * s); r = (float) Math.cos(h);
    }
}
