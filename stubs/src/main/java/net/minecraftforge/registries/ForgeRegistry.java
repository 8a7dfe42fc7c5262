// Stand-in for Forge's registry (host code the mods run in; not the real thing).
package net.minecraftforge.registries;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.resources.ResourceLocation;

/** Id-to-value map; every registry made joins ALL, in which order the loader posts RegisterEvent. */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    public static final List<ForgeRegistry<?>> ALL = new CopyOnWriteArrayList<>();
    private final ResourceLocation name;
    private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    public ForgeRegistry(ResourceLocation name) {
        this.name = name;
        ALL.add(this);
    }

    @Override
    public void register(ResourceLocation key, V value) {
        if (byKey.putIfAbsent(key, value) != null) throw new IllegalStateException("Duplicate " + key + " in " + name);
        byValue.put(value, key);
    }

    @Override
    public V getValue(ResourceLocation key) { return byKey.get(key); }

    @Override
    public ResourceLocation getKey(V value) { return byValue.get(value); }

    @Override
    public Set<ResourceLocation> getKeys() { return Collections.unmodifiableSet(byKey.keySet()); }

    @Override
    public String toString() { return "Registry[" + name + "]"; }
}
