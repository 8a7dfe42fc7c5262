/*
 * Defines a quest task that targets one skill, held as the text of its registry key. The key is
 * written to NBT and to the network after the base task data. The client-only editor offers the
 * key as a choice among the registered skill ids. Icon and title are looked up in the skill
 * registry on each call, falling back to the base task's icon or to the raw id.
 */
package by.milador.addons.server.ftbquests.tasks;

import by.milador.addons.server.ftbquests.events.SkillMasteryEvent;

import com.github.manasmods.manascore.api.skills.ManasSkill;
import com.github.manasmods.manascore.api.skills.SkillAPI;
import com.github.manasmods.tensura.ability.TensuraSkill;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftblibrary.config.NameMap;
import dev.ftb.mods.ftblibrary.icon.Icon;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.TeamData;
import dev.ftb.mods.ftbquests.quest.task.Task;
import dev.ftb.mods.ftbquests.quest.task.TaskType;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Quest Task: Master a Tensura skill.
 */

public class TensuraSkillMasteryTask extends Task {

    /**
     * Shared by every instance and returned by getType; as a static field with no initializer it
     * is null until something assigns it.
     */
    public static TaskType TYPE;

    /**
     * Registry key text in namespace:path form; the empty string means no skill has been chosen.
     */
    public String skillId = "";

    public TensuraSkillMasteryTask(Quest quest) {
        super(quest);
    }

    @Override
    public TaskType getType() {
        return TYPE;
    }

    @Override
    public long getMaxProgress() {
        // A maximum of 1 makes the task all-or-nothing rather than counted.
        return 1L;
    }

    // A mastered skill completes, for that player, every mastery task naming it.
    public static void onSkillMastered(SkillMasteryEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        ResourceLocation id = event.getSkillInstance().getSkill().getRegistryName();
        if (id == null) return;
        TeamData data = ServerQuestFile.INSTANCE.getData(player);
        for (TensuraSkillMasteryTask task : ServerQuestFile.INSTANCE.collect(TensuraSkillMasteryTask.class))
            if (id.toString().equals(task.skillId)) data.setProgress(task, 1L);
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
        // Reads must mirror writeNetData exactly: base task data first, then the skill id string.
        skillId = buf.m_130277_();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void getConfig(ConfigGroup config) {
        super.getConfig(config);

        IForgeRegistry<ManasSkill> reg = SkillAPI.getSkillRegistry();
        String[] ids = reg.getKeys().stream()
                .map(ResourceLocation::toString)
                .sorted()
                .toArray(String[]::new);

        // With no registered skills there is nothing to pick from, so a free-text field edits the
        // id instead.
        if (ids.length == 0) {
            config.addString("skill", skillId, v -> skillId = v, "").setNameKey("ftbquests.task.tensura.skillmastery");
            return;
        }

        // An unset id shows the first sorted id as the default; with ids ["a:x","b:y"] and skillId
        // "", the picker starts on "a:x".
        String current = (skillId != null && !skillId.isEmpty()) ? skillId : ids[0];

        NameMap<String> map = NameMap.of(current, ids)
                .name(idStr -> {
                    ManasSkill sk = reg.getValue(new ResourceLocation(idStr));
                    if (sk instanceof TensuraSkill ts) {
                        Component name = ts.getName();
                        if (name != null) return name;
                    }
                    // Skills that are not a TensuraSkill, or that have no name, are labelled with
                    // their raw id.
                    return Component.m_237113_(idStr);
                })
                .create();

        config.addEnum("skill", current, v -> skillId = v, map)
                .setNameKey("ftbquests.task.tensura.skillmastery");
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public Icon getAltIcon() {
        // Only an assigned id that resolves to a TensuraSkill with a non-null icon overrides the
        // default icon.
        if (!skillId.isEmpty()) {
            ManasSkill skill = SkillAPI.getSkillRegistry().getValue(ResourceLocation.m_135820_(skillId));
            if (skill instanceof TensuraSkill ts) {
                ResourceLocation rl = ts.getSkillIcon();
                if (rl != null) return Icon.getIcon(rl.toString());
            }
        }
        return super.getAltIcon();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public Component getAltTitle() {
        if (!skillId.isEmpty()) {
            ManasSkill skill = SkillAPI.getSkillRegistry().getValue(ResourceLocation.m_135820_(skillId));
            if (skill instanceof TensuraSkill ts) {
                Component name = ts.getName();
                if (name != null) return Component.m_237110_("ftbquests.task.milador.tensura_skill_mastery.use", name);
            }
        }
        // Reached when the id is empty or unresolved; the raw id text, possibly empty, fills the
        // title's argument.
        return Component.m_237110_("ftbquests.task.milador.tensura_skill_mastery.use", skillId);
    }
}
