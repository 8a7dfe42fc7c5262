// Stand-in for the quest library's task type registry (host code the mods run in; not the real thing).
package dev.ftb.mods.ftbquests.quest.task;

import dev.ftb.mods.ftblibrary.icon.Icon;
import dev.ftb.mods.ftbquests.quest.Quest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public class TaskTypes {
    public static final Map<ResourceLocation, TaskType> TYPES = new LinkedHashMap<>();

    public static TaskType register(ResourceLocation id, Function<Quest, Task> factory, Supplier<Icon> icon) {
        TaskType type = new TaskType(id, factory, icon);
        if (TYPES.putIfAbsent(id, type) != null) throw new IllegalStateException("Duplicate task type " + id);
        return type;
    }
}
