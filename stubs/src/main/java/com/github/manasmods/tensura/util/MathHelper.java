// Stand-in for the host mod's linear range mapping (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.util;

public class MathHelper {
    public static int mapDoubleToInt(double inMin, double inMax, int outMin, int outMax, double value) {
        return (int) Math.round(inMax == inMin ? outMin : outMin + (value - inMin) / (inMax - inMin) * (outMax - outMin));
    }

    public static double mapIntToDouble(int inMin, int inMax, double outMin, double outMax, int value) {
        return inMax == inMin ? outMin : outMin + (double) (value - inMin) / (inMax - inMin) * (outMax - outMin);
    }
}
