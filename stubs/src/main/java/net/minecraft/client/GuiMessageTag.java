// Stand-in for a chat message tag (host code the mods run in; not the real thing).
package net.minecraft.client;

public record GuiMessageTag(int indicatorColor, String logTag) {}
