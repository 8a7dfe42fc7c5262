// Stand-in for the quest library's quest: a list of tasks (host code the mods run in; not the real thing).
package dev.ftb.mods.ftbquests.quest;

import dev.ftb.mods.ftbquests.quest.task.Task;
import java.util.ArrayList;
import java.util.List;

public class Quest {
    public final List<Task> tasks = new ArrayList<>();
}
