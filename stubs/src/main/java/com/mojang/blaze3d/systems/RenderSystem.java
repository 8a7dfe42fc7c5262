// Stand-in for RenderSystem (host code the mods run in; not the real thing).
package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    /** Every draw call appends one human-readable line here. */
    public static final List<String> DRAWS = Collections.synchronizedList(new ArrayList<>());
    public static final ResourceLocation[] TEXTURES = new ResourceLocation[12];
    public static boolean blend, depthTest = true, cull = true;
    public static Object shader;

    public static void m_69478_() { blend = true; }
    public static void m_69461_() { blend = false; }
    public static void m_69453_() { }
    public static void m_69465_() { depthTest = false; }
    public static void m_69464_() { cull = false; }
    public static void m_157427_(Supplier<?> s) { shader = s.get(); }
    public static void m_157456_(int slot, ResourceLocation tex) { TEXTURES[slot] = tex; }

    public static String hex(int c) { return "#" + Integer.toHexString(c); }
}
