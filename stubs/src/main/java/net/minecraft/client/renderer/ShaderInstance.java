// Stand-in for a shader program handle (host code the mods run in; not the real thing).
package net.minecraft.client.renderer;

public record ShaderInstance(String name) {}
