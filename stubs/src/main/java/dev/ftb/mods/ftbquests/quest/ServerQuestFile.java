// Stand-in for the quest library's server quest book: its quests, each player's progress, and tasks that check themselves on player ticks (host code the mods run in; not the real thing).
package dev.ftb.mods.ftbquests.quest;

import dev.ftb.mods.ftbquests.quest.task.Task;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerQuestFile {
    public static final ServerQuestFile INSTANCE = new ServerQuestFile();
    public final List<Quest> quests = new ArrayList<>();
    private final Map<UUID, TeamData> data = new HashMap<>();
    private int ticks;

    private ServerQuestFile() {
        MinecraftForge.EVENT_BUS.addListener(TickEvent.PlayerTickEvent.class, this::onPlayerTick);
    }

    public TeamData getData(Player player) { return data.computeIfAbsent(player.m_20148_(), k -> new TeamData()); }

    public <T> List<T> collect(Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Quest q : quests) for (Task t : q.tasks) if (type.isInstance(t)) out.add(type.cast(t));
        return out;
    }

    // Tasks that ask for it are submitted every autoSubmitOnPlayerTick() ticks while not completed.
    private void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;
        ticks++;
        TeamData team = getData(player);
        for (Task task : collect(Task.class)) {
            int every = task.autoSubmitOnPlayerTick();
            if (every > 0 && ticks % every == 0 && !team.isCompleted(task)) task.submitTask(team, player, ItemStack.f_41583_);
        }
    }
}
