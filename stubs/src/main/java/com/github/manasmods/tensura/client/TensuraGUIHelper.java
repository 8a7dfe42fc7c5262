// Stand-in for the host mod's GUI helpers: click sounds and menu buttons (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.client;

import com.github.manasmods.tensura.menu.EvolutionMenu;
import com.github.manasmods.tensura.network.TensuraNetwork;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class TensuraGUIHelper {
    public static void playSound(SoundEvent sound, float pitch) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player != null) player.m_6330_(sound, SoundSource.MASTER, 1.0F, pitch);
    }

    // Plays the sound and asks the server to act on button `id` of the screen's menu.
    public static void buttonClick(Player player, Screen screen, SoundEvent sound, int id) {
        playSound(sound, 1.0F);
        if (screen instanceof AbstractContainerScreen<?> s && s.m_6262_() instanceof EvolutionMenu)
            TensuraNetwork.INSTANCE.sendToServer(sender -> EvolutionMenu.evolve(sender, id));
    }
}
