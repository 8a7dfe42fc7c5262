/*
 * Client-to-server packet asking for a GUI switch: a Kind naming the menu, plus a skill type and a
 * magic type. The constructor fills null types with defaults, so all three fields reach the
 * serializer ready to be written as ordinals.
 */
package by.milador.addons.common.packets;

import by.milador.addons.common.enums.Kind;

import com.github.manasmods.tensura.ability.magic.Magic;
import com.github.manasmods.tensura.ability.skill.Skill;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import javax.annotation.Nullable;

import lombok.Data;

import net.minecraft.server.level.ServerPlayer;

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

        });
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
