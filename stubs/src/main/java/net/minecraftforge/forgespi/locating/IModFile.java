// Stand-in for Forge's mod file (host code the mods run in; not the real thing).
package net.minecraftforge.forgespi.locating;

import java.nio.file.Path;

/** A jar or a classes directory. */
public interface IModFile {
    Path getFilePath();
}
