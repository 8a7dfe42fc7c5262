// Stand-in for one resource file (host code the mods run in; not the real thing).
package net.minecraft.server.packs.resources;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class Resource {
    private final byte[] data;

    public Resource(byte[] data) { this.data = data; }

    public InputStream m_215507_() { return new ByteArrayInputStream(data); }
}
