// Stand-in for a renderer that has layers (host code the mods run in; not the real thing).
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public interface RenderLayerParent<T extends Entity, M> {
    M getModel();
}
