// Stand-in for the overlay texture coordinates (host code the mods run in; not the real thing).
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int f_118083_ = 0;
}
