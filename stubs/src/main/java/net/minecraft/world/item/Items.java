// Stand-in for the vanilla items the mods name (host code the mods run in; not the real thing).
package net.minecraft.world.item;

public class Items {
    public static final Item f_42741_ = new Item(new Item.Properties());
}
