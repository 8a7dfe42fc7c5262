// Stand-in for a skin/cape texture reference (host code the mods run in; not the real thing).
package com.mojang.authlib.minecraft;

import java.util.Map;

public class MinecraftProfileTexture {
    private final String url;
    private final Map<String, String> metadata;

    public MinecraftProfileTexture(String url, Map<String, String> metadata) { this.url = url; this.metadata = metadata; }

    public String getUrl() { return url; }

    public String getMetadata(String key) { return metadata == null ? null : metadata.get(key); }

    public enum Type { SKIN, CAPE }
}
