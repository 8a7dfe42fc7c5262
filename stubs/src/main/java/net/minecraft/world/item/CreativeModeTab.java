// Stand-in for a creative inventory tab (host code the mods run in; not the real thing).
package net.minecraft.world.item;

public class CreativeModeTab {
    public static final CreativeModeTab f_40753_ = new CreativeModeTab("f_40753_");
    public final String id;

    public CreativeModeTab(String id) { this.id = id; }
}
