// Stand-in for the quest library's task type: id, factory and icon (host code the mods run in; not the real thing).
package dev.ftb.mods.ftbquests.quest.task;

import dev.ftb.mods.ftblibrary.icon.Icon;
import dev.ftb.mods.ftbquests.quest.Quest;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public class TaskType {
    public final ResourceLocation id;
    public final Function<Quest, Task> factory;
    public final Supplier<Icon> icon;

    TaskType(ResourceLocation id, Function<Quest, Task> factory, Supplier<Icon> icon) {
        this.id = id;
        this.factory = factory;
        this.icon = icon;
    }
}
