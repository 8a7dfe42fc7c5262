/*
 * Builds a client-side RemotePlayer that reuses the given player's profile and public key but
 * starts with empty hands and equipment. The anonymous subclass overrides m_6052_ and m_20151_ to
 * return false and m_5446_ to return Component.m_237119_().
 */
package by.milador.addons.client.menu.helpers;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.ProfilePublicKey;
import net.minecraft.world.item.ItemStack;

public class PlayerModelHelper {
    public static RemotePlayer createDummy(ClientLevel level, Player original) {
        GameProfile profile = original.m_36316_();
        ProfilePublicKey key = original.m_219760_();
        RemotePlayer dummy = new RemotePlayer(level, profile, key) {
            @Override public boolean m_6052_() { return false; }
            @Override public Component m_5446_() { return Component.m_237119_(); }

            @Override public boolean m_20151_() { return false; }
        };
        // Both hands are cleared first; the loop below then sets every EquipmentSlot value to
        // ItemStack.f_41583_ as well.
        dummy.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        dummy.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            dummy.m_8061_(slot, ItemStack.f_41583_);
        }
        return dummy;
    }
}
