// Stand-in for a random number source (host code the mods run in; not the real thing).
package net.minecraft.util;

public interface RandomSource {
    float m_188501_();
}
