// Stand-in for the client's own player (host code the mods run in; not the real thing).
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.ProfilePublicKey;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, GameProfile profile, ProfilePublicKey key) { super(level, profile, key); }
}
