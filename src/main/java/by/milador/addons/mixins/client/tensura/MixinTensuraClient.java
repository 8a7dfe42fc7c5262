/*
 * Redirects every MenuScreens registration made in TensuraClient's menuRegister through one
 * handler. For five Tensura menu types (main, skill selection, magic selection, battlewill
 * selection and evolution), the handler swaps Tensura's screen factory for one that builds the
 * matching Void screen. Every other menu type is registered with the factory Tensura passed. Each
 * intercepted call still results in one registration, so no menu type is left without a screen.
 */
package by.milador.addons.mixins.client.tensura;

import by.milador.addons.client.menu.VoidBattlewillSelectionScreen;
import by.milador.addons.client.menu.VoidEvolutionScreen;
import by.milador.addons.client.menu.VoidMagicSelectionScreen;
import by.milador.addons.client.menu.VoidMainScreen;
import by.milador.addons.client.menu.VoidSkillSelectionScreen;

import com.github.manasmods.tensura.client.TensuraClient;
import com.github.manasmods.tensura.menu.BattlewillSelectionMenu;
import com.github.manasmods.tensura.menu.EvolutionMenu;
import com.github.manasmods.tensura.menu.MagicSelectionMenu;
import com.github.manasmods.tensura.menu.MainMenu;
import com.github.manasmods.tensura.menu.SkillSelectionMenu;
import com.github.manasmods.tensura.registry.menu.TensuraMenuTypes;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(TensuraClient.class)
public class MixinTensuraClient {

    /**
     * With no ordinal given, every matching MenuScreens.register call inside menuRegister goes
     * through this method, not only the first.
     */
    @Redirect(
            method = "menuRegister",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/MenuScreens;register(Lnet/minecraft/world/inventory/MenuType;Lnet/minecraft/client/gui/screens/MenuScreens$ScreenConstructor;)V")
    )
    private static <T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> void replaceMainMenuRegistration(MenuType<T> type, MenuScreens.ScreenConstructor<T, U> factory) {
        // Types are compared by reference against each registry entry's get(), checked in order. A
        // type matching none of the five falls to the final else branch.
        if (type == TensuraMenuTypes.MAIN_MENU.get()) {
            // The factory Tensura supplied is discarded here. The lambda casts the generic menu to
            // MainMenu before building VoidMainScreen, and the other four branches follow the same
            // pattern with their own menu classes.
            MenuScreens.m_96206_(TensuraMenuTypes.MAIN_MENU.get(), (menu, inventory, title) -> new VoidMainScreen((MainMenu) menu, inventory, title));
        } else if (type == TensuraMenuTypes.SKILL_SELECTION_MENU.get()) {
            MenuScreens.m_96206_(TensuraMenuTypes.SKILL_SELECTION_MENU.get(), (menu, inventory, title) -> new VoidSkillSelectionScreen((SkillSelectionMenu) menu, inventory, title));
        } else if (type == TensuraMenuTypes.MAGIC_SELECTION_MENU.get()) {
            MenuScreens.m_96206_(TensuraMenuTypes.MAGIC_SELECTION_MENU.get(), (menu, inventory, title) -> new VoidMagicSelectionScreen((MagicSelectionMenu) menu, inventory, title));
        } else if (type == TensuraMenuTypes.BATTLEWILL_SELECTION_MENU.get()) {
            MenuScreens.m_96206_(TensuraMenuTypes.BATTLEWILL_SELECTION_MENU.get(), (menu, inventory, title) -> new VoidBattlewillSelectionScreen((BattlewillSelectionMenu) menu, inventory, title));
        } else if (type == TensuraMenuTypes.EVOLUTION_MENU.get()) {
            MenuScreens.m_96206_(TensuraMenuTypes.EVOLUTION_MENU.get(), (menu, inventory, title) -> new VoidEvolutionScreen((EvolutionMenu) menu, inventory, title));
        } else {
            // Unmatched types keep their original factory, so their screens are unchanged.
            MenuScreens.m_96206_(type, factory);
        }
    }
}
