// Stand-in for Forge's mod file description (host code the mods run in; not the real thing).
package net.minecraftforge.forgespi.language;

import net.minecraftforge.forgespi.locating.IModFile;

public interface IModFileInfo {
    IModFile getFile();
}
