// Stand-in for the client's own player (host code the mods run in; not the real thing).
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.ProfilePublicKey;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, GameProfile profile, ProfilePublicKey key) { super(level, profile, key); }

    /** A message for the client's own player goes to its chat (the action bar is not kept). */
    @Override public void m_5661_(Component message, boolean actionBar) {
        if (!actionBar) Minecraft.m_91087_().f_91065_.m_93076_().m_93785_(message);
    }
}
