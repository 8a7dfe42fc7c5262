// Stand-in for a vertex layout (host code the mods run in; not the real thing).
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode { TRIANGLES }
}
