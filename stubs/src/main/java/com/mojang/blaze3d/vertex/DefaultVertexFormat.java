// Stand-in for the built-in vertex layouts (host code the mods run in; not the real thing).
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    /** Position and colour. */
    public static final VertexFormat f_85815_ = new VertexFormat();
}
