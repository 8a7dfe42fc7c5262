/*
 * Defines a quest task that names one skill to acquire, stored as the string form of its registry
 * key. The id is saved to NBT and synced over the network after the base task fields. The
 * client-only editor lets the id be chosen from the sorted registry keys. The icon and title are
 * derived from the registry entry when one resolves, and otherwise fall back to defaults.
 */
package by.milador.addons.server.ftbquests.tasks;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.TensuraSkill;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftblibrary.config.NameMap;
import dev.ftb.mods.ftblibrary.icon.Icon;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.TeamData;
import dev.ftb.mods.ftbquests.quest.task.Task;
import dev.ftb.mods.ftbquests.quest.task.TaskType;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Quest Task: Acquire a Tensura skill.
 */

public class TensuraSkillTask extends Task {

    /**
     * Static and shared by all instances; getType returns it, so it stays null until assigned from
     * outside this class.
     */
    public static TaskType TYPE;

    /**
     * Holds a key such as namespace:path, and an empty string stands for no skill selected.
     */
    public String skillId = "";

    public TensuraSkillTask(Quest quest) {
        super(quest);
    }

    @Override
    public TaskType getType() {
        return TYPE;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public Icon getAltIcon() {
        // An empty id skips the registry lookup and goes straight to the base task's icon.
        if (!skillId.isEmpty()) {
            ManasSkill skill = SkillAPI.getSkillRegistry().getValue(ResourceLocation.m_135820_(skillId));
            if (skill instanceof TensuraSkill ts) {
                ResourceLocation rl = ts.getSkillIcon();
                if (rl != null) return Icon.getIcon(rl.toString());
            }
        }
        return super.getAltIcon();
    }

    @Override
    public long getMaxProgress() {
        // Progress tops out at 1, so the task is either done or not done.
        return 1L;
    }

    // Checked on player ticks until done: the task completes once the player has learned the skill.
    @Override
    public int autoSubmitOnPlayerTick() {
        return 20;
    }

    @Override
    public void submitTask(TeamData teamData, ServerPlayer player, ItemStack craftedItem) {
        if (skillId.isEmpty()) return;
        ManasSkill skill = SkillAPI.getSkillRegistry().getValue(ResourceLocation.m_135820_(skillId));
        if (skill != null && SkillAPI.getSkillsFrom(player).getSkill(skill).isPresent()) teamData.setProgress(this, 1L);
    }

    @Override
    public void writeData(CompoundTag nbt) {
        super.writeData(nbt);
        nbt.m_128359_("skill", skillId);
    }

    @Override
    public void readData(CompoundTag nbt) {
        super.readData(nbt);
        skillId = nbt.m_128461_("skill");
    }

    @Override
    public void writeNetData(FriendlyByteBuf buf) {
        super.writeNetData(buf);
        buf.m_130070_(skillId);
    }

    @Override
    public void readNetData(FriendlyByteBuf buf) {
        super.readNetData(buf);
        // Must read in the same order that writeNetData writes: super data first, then the id
        // string.
        skillId = buf.m_130277_();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void getConfig(ConfigGroup config) {
        super.getConfig(config);

        IForgeRegistry<ManasSkill> reg = SkillAPI.getSkillRegistry();
        // Keys are turned into strings and sorted, so the picker lists them in a stable
        // alphabetical order.
        String[] ids = reg.getKeys().stream()
                .map(ResourceLocation::toString)
                .sorted()
                .toArray(String[]::new);

        // An empty registry leaves no choices, so a plain text field is used to edit the id.
        if (ids.length == 0) {
            config.addString("skill", skillId, v -> skillId = v, "").setNameKey("ftbquests.task.tensura.skill");
            return;
        }

        // Falls back to the first sorted id when none is set; for example, ids ["a:x","b:y"] with
        // skillId "" start the picker on "a:x".
        String current = (skillId != null && !skillId.isEmpty()) ? skillId : ids[0];

        NameMap<String> map = NameMap.of(current, ids)
                .name(idStr -> {
                    ManasSkill sk = reg.getValue(new ResourceLocation(idStr));
                    if (sk instanceof TensuraSkill ts) {
                        Component name = ts.getName();
                        if (name != null) return name;
                    }
                    // Used for entries that are not a TensuraSkill or that lack a name, so every
                    // option still has a label.
                    return Component.m_237113_(idStr);
                })
                .create();

        config.addEnum("skill", current, v -> skillId = v, map)
                .setNameKey("ftbquests.task.tensura.skill");
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public Component getAltTitle() {
        if (!skillId.isEmpty()) {
            ManasSkill skill = SkillAPI.getSkillRegistry().getValue(ResourceLocation.m_135820_(skillId));
            if (skill instanceof TensuraSkill ts) {
                Component name = ts.getName();
                if (name != null) return Component.m_237110_("ftbquests.task.milador.tensura_skill_unlock.use", name);
            }
        }
        // Used when the id is empty or does not resolve to a named TensuraSkill; the raw id string
        // fills the argument.
        return Component.m_237110_("ftbquests.task.milador.tensura_skill_unlock.use", skillId);
    }
}
