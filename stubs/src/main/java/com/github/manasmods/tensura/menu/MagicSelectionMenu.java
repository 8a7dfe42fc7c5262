// Stand-in for the host mod's MagicSelection menu (host code the mods run in; not the real thing).
package com.github.manasmods.tensura.menu;

import com.github.manasmods.tensura.ability.magic.Magic;
import com.github.manasmods.tensura.registry.menu.TensuraMenuTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class MagicSelectionMenu extends TensuraMenu {
    // The type of ability listed first; the server writes it for the client's menu.
    public final Magic.MagicType magicType;

    public MagicSelectionMenu(int id, Inventory inv, FriendlyByteBuf buf) { this(id, inv, buf.m_130066_(Magic.MagicType.class)); }

    public MagicSelectionMenu(int id, Inventory inv, Magic.MagicType magicType) {
        super(TensuraMenuTypes.MAGIC_SELECTION_MENU.get(), id, inv);
        this.magicType = magicType;
    }
}
