// Stand-in for Forge's loaded-mod description (host code the mods run in; not the real thing).
package net.minecraftforge.forgespi.language;

public interface IModInfo {
    String getModId();

    IModFileInfo getOwningFile();
}
