// Stand-in for the host mod's menu types (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.registry.menu;

import com.github.manasmods.tensura.menu.BattlewillSelectionMenu;
import com.github.manasmods.tensura.menu.EvolutionMenu;
import com.github.manasmods.tensura.menu.MagicSelectionMenu;
import com.github.manasmods.tensura.menu.MainMenu;
import com.github.manasmods.tensura.menu.SkillSelectionMenu;
import java.util.function.Supplier;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.network.IContainerFactory;

/**
 * The menu type is built when this class loads and is never put into any registry, whereas Forge
 * mods must register menu types before they are used.
 */
public class TensuraMenuTypes {
    public static final Supplier<MenuType<MainMenu>> MAIN_MENU = type(MainMenu::new);
    public static final Supplier<MenuType<SkillSelectionMenu>> SKILL_SELECTION_MENU = type(SkillSelectionMenu::new);
    public static final Supplier<MenuType<MagicSelectionMenu>> MAGIC_SELECTION_MENU = type(MagicSelectionMenu::new);
    public static final Supplier<MenuType<BattlewillSelectionMenu>> BATTLEWILL_SELECTION_MENU = type(BattlewillSelectionMenu::new);
    public static final Supplier<MenuType<EvolutionMenu>> EVOLUTION_MENU = type(EvolutionMenu::new);

    private static <T extends AbstractContainerMenu> Supplier<MenuType<T>> type(IContainerFactory<T> factory) {
        MenuType<T> type = IForgeMenuType.create(factory);
        return () -> type;
    }
}
