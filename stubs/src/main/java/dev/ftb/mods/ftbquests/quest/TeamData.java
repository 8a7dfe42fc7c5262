// Stand-in for the quest library's progress of one team (here: one player) (host code the mods run in; not the real thing).
package dev.ftb.mods.ftbquests.quest;

import dev.ftb.mods.ftbquests.quest.task.Task;
import java.util.HashMap;
import java.util.Map;

public class TeamData {
    private final Map<Task, Long> progress = new HashMap<>();

    public long getProgress(Task task) { return progress.getOrDefault(task, 0L); }

    public void setProgress(Task task, long value) { progress.put(task, Math.max(0L, Math.min(task.getMaxProgress(), value))); }

    public boolean isCompleted(Task task) { return getProgress(task) >= task.getMaxProgress(); }
}
