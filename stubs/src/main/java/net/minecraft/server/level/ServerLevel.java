// Stand-in for a server world (host code the mods run in; not the real thing).
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    public DimensionDataStorage m_8895_() {
        if (dataStorage == null) dataStorage = new DimensionDataStorage(server.worldDir.resolve("data"));
        return dataStorage;
    }

    public MinecraftServer m_7654_() { return server; }

    /**
     * Sends nothing and returns count; the real method returns how many players it reached.
     */
    public int m_8767_(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        events.add("particles " + type.id() + " x" + count + " at " + x + "," + y + "," + z);
        return count;
    }
}
