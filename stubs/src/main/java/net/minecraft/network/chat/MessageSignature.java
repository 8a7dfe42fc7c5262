// Stand-in for a chat message signature (host code the mods run in; not the real thing).
package net.minecraft.network.chat;

public class MessageSignature {}
