// Stand-in for the resource manager (host code the mods run in; not the real thing).
package net.minecraft.server.packs.resources;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    Set<String> m_7187_();

    /** Every pack's copy of the file, lowest priority first. */
    List<Resource> m_213829_(ResourceLocation id);

    /** Map-backed manager: files by id. */
    class Simple implements ResourceManager {
        public final Map<ResourceLocation, List<Resource>> files = new HashMap<>();

        @Override public Set<String> m_7187_() {
            Set<String> ns = new TreeSet<>();
            files.keySet().forEach(id -> ns.add(id.m_135827_()));
            return ns;
        }

        @Override public List<Resource> m_213829_(ResourceLocation id) { return files.getOrDefault(id, List.of()); }
    }
}
