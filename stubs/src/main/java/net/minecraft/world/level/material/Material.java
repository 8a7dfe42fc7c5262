// Stand-in for a block material (host code the mods run in; not the real thing).
package net.minecraft.world.level.material;

public class Material {
    public static final Material f_76278_ = new Material(), f_76320_ = new Material();
}
