// Stand-in for the resource manager (host code the mods run in; not the real thing).
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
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

        /** The server's data packs: every data/<namespace>/<path> on the class path (directories and jars), as the game loads its packs. */
        public static Simple dataPacks(ClassLoader loader) {
            Simple packs = new Simple();
            try {
                for (URL url : Collections.list(loader.getResources("data"))) {
                    if (url.getProtocol().equals("jar")) {
                        try (FileSystem fs = FileSystems.newFileSystem(Path.of(((JarURLConnection) url.openConnection()).getJarFileURL().toURI()), (ClassLoader) null)) {
                            packs.add(fs.getPath("data"));
                        }
                    } else packs.add(Path.of(url.toURI()));
                }
            } catch (Exception e) {
                throw new IllegalStateException("reading data packs", e);
            }
            return packs;
        }

        /** The world's own data packs: the data/ of each folder in <world>/datapacks, after those on the class path. */
        public void addWorldPacks(Path datapacks) throws IOException {
            if (!Files.isDirectory(datapacks)) return;
            try (var packs = Files.list(datapacks)) {
                for (Path pack : packs.sorted().toList()) if (Files.isDirectory(pack.resolve("data"))) add(pack.resolve("data"));
            }
        }

        private void add(Path data) throws IOException {
            try (var walk = Files.walk(data)) {
                for (Path f : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                    Path rel = data.relativize(f);
                    if (rel.getNameCount() < 2) continue;
                    ResourceLocation id = ResourceLocation.m_214293_(rel.getName(0).toString(), rel.subpath(1, rel.getNameCount()).toString().replace('\\', '/'));
                    if (id != null) files.computeIfAbsent(id, k -> new ArrayList<>()).add(new Resource(Files.readAllBytes(f)));
                }
            }
        }
    }
}
