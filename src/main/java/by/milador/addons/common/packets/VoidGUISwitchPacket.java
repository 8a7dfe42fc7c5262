/*
 * Client-to-server packet asking for a GUI switch: a Kind naming the menu, plus a skill type and a
 * magic type. The constructor fills null types with defaults, so all three fields reach the
 * serializer ready to be written as ordinals.
 */
package by.milador.addons.common.packets;

import by.milador.addons.common.enums.Kind;

import com.github.manasmods.tensura.ability.magic.Magic;
import com.github.manasmods.tensura.ability.skill.Skill;
import com.github.manasmods.tensura.menu.BattlewillSelectionMenu;
import com.github.manasmods.tensura.menu.EvolutionMenu;
import com.github.manasmods.tensura.menu.MagicSelectionMenu;
import com.github.manasmods.tensura.menu.MainMenu;
import com.github.manasmods.tensura.menu.SkillSelectionMenu;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import lombok.Data;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.MenuConstructor;
import net.minecraftforge.network.NetworkHooks;

import ru.justagod.cutter.invoke.Invoke;

@Data
@ElegantPacket
public final class VoidGUISwitchPacket implements ClientToServerPacket {
    private final Kind kind;
    private final Skill.SkillType skillType;
    private final Magic.MagicType magicType;

    public VoidGUISwitchPacket(Kind kind, @Nullable Skill.SkillType skillType, @Nullable Magic.MagicType magicType) {
        // kind gets no default and must be non-null, because the serializer calls ordinal() on it.
        this.kind = kind;
        // For example, an OPEN_SETTINGS request built with null types is sent, and arrives, as
        // UNIQUE and SPIRITUAL.
        this.skillType = skillType != null ? skillType : Skill.SkillType.UNIQUE;
        this.magicType = magicType != null ? magicType: Magic.MagicType.SPIRITUAL;
    }

    @Override
    public void onReceive(ServerPlayer player) {
        Invoke.server(() -> {
            switch (kind) {
                // Settings has no menu of its own; its one setting, the sprint speed, is on the main menu.
                case OPEN_MAIN, OPEN_SETTINGS -> open(player, (id, inv, p) -> new MainMenu(id, inv), buf -> { });
                case OPEN_SKILL_MENU, OPEN_SKILL_SELECTION -> open(player, (id, inv, p) -> new SkillSelectionMenu(id, inv, skillType), buf -> buf.m_130068_(skillType));
                case OPEN_MAGIC_MENU, OPEN_MAGIC_SELECTION -> open(player, (id, inv, p) -> new MagicSelectionMenu(id, inv, magicType), buf -> buf.m_130068_(magicType));
                case OPEN_BATTLEWILL -> open(player, (id, inv, p) -> new BattlewillSelectionMenu(id, inv), buf -> { });
                case OPEN_EVOLUTIONS -> open(player, (id, inv, p) -> new EvolutionMenu(id, inv), buf -> { });
            }
        });
    }

    private static void open(ServerPlayer player, MenuConstructor menu, Consumer<FriendlyByteBuf> extraData) {
        NetworkHooks.openScreen(player, new SimpleMenuProvider(menu, Component.m_237119_()), extraData);
    }

    public Kind getKind() {
        return this.kind;
    }

    public Skill.SkillType getSkillType() {
        return this.skillType;
    }

    public Magic.MagicType getMagicType() {
        return this.magicType;
    }
}
