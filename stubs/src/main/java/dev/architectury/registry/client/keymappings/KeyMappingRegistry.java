// Stand-in for the cross-loader library's key mapping registry (host code the mods run in; not the real thing).
package dev.architectury.registry.client.keymappings;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.KeyMapping;

public class KeyMappingRegistry {
    public static final List<KeyMapping> MAPPINGS = new ArrayList<>();

    public static void register(KeyMapping mapping) { MAPPINGS.add(mapping); }
}
