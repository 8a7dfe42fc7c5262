/*
 * Client-to-server packet that names one skill by its ResourceLocation id; of() turns a ManasSkill
 * into that id through SkillUtils.getSkillId, and the matching serializer sends only the id.
 */
package by.milador.addons.common.packets;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.SkillUtils;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Data;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import ru.justagod.cutter.invoke.Invoke;

@Data
@ElegantPacket
public final class RevokeSkillServerPacket implements ClientToServerPacket {
    private final ResourceLocation skillId;

    public static RevokeSkillServerPacket of(ManasSkill skill) {
        return new RevokeSkillServerPacket(SkillUtils.getSkillId(skill));
    }

    @Override
    public void onReceive(ServerPlayer player) {
        Invoke.server(() -> {
            ManasSkill skill = SkillAPI.getSkillRegistry().getValue(skillId);
            if (skill != null) SkillAPI.getSkillsFrom(player).forgetSkill(skill);
        });
    }
}
