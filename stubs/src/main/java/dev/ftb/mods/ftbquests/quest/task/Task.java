// Stand-in for the quest library's task base: a title saved to NBT/network and edited in config (host code the mods run in; not the real thing).
package dev.ftb.mods.ftbquests.quest.task;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftblibrary.icon.Icon;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.TeamData;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public abstract class Task {
    public final Quest quest;
    public String title = "";

    public Task(Quest quest) {
        this.quest = quest;
        quest.tasks.add(this);
    }

    public abstract TaskType getType();

    public long getMaxProgress() { return 1L; }

    public void writeData(CompoundTag nbt) { nbt.m_128359_("title", title); }

    public void readData(CompoundTag nbt) { title = nbt.m_128461_("title"); }

    public void writeNetData(FriendlyByteBuf buf) { buf.m_130070_(title); }

    public void readNetData(FriendlyByteBuf buf) { title = buf.m_130277_(); }

    public void getConfig(ConfigGroup config) { config.addString("title", title, v -> title = v, ""); }

    /** Every how many player ticks the task is submitted while not completed (0: never). */
    public int autoSubmitOnPlayerTick() { return 0; }

    public void submitTask(TeamData teamData, ServerPlayer player, ItemStack craftedItem) { }

    public Icon getAltIcon() { return getType().icon.get(); }

    public Component getAltTitle() { return Component.m_237115_("ftbquests.task." + getType().id.m_135815_()); }
}
