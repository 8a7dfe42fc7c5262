// Stand-in for the math helpers (host code the mods run in; not the real thing).
package net.minecraft.util;

public class Mth {
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }

    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }

    public static int m_14045_(int v, int min, int max) { return v < min ? min : Math.min(v, max); }

    /**
     * Exact Math.sin here; the game's Mth reads a precomputed sine table, so its values differ
     * slightly.
     */
    public static float m_14031_(float a) { return (float) Math.sin(a); }

    public static float m_14089_(float a) { return (float) Math.cos(a); }

    public static int m_14107_(double v) { return (int) Math.floor(v); }

    public static double m_14139_(double t, double a, double b) { return a + t * (b - a); }

    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); }
}
