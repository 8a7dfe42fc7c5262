// Stand-in for a render type: a named way of drawing a texture (host code the mods run in; not the real thing).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, ResourceLocation texture) {
    public static RenderType m_110473_(ResourceLocation tex) { return new RenderType("entity_solid", tex); }
}
