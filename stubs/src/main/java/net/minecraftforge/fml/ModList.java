// Stand-in for Forge's list of loaded mods (host code the mods run in; not the real thing).
package net.minecraftforge.fml;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraftforge.forgespi.language.IModInfo;

/** The host loader adds each mod it constructs. */
public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final List<IModInfo> mods = new CopyOnWriteArrayList<>();

    public static ModList get() { return INSTANCE; }

    public List<IModInfo> getMods() { return mods; }
}
