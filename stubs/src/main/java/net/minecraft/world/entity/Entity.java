// Stand-in for an entity: id, uuid, level and position (host code the mods run in; not the real thing).
package net.minecraft.world.entity;

import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.event.entity.EntityEvent;

public abstract class Entity extends CapabilityProvider {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final int id = NEXT_ID.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    public Level f_19853_;
    /** Ticks this entity has lived (the host advances it for players each server tick). */
    public int f_19797_;
    /** Position, and the previous tick's position. */
    private double x, y, z;
    public double f_19854_, f_19855_, f_19856_;
    public float f_19867_, f_19787_;
    public RandomSource random = new Random()::nextFloat;
    public boolean invisible, crouching;
    private boolean addedToWorld;
    /** Size (box) and eye height, as the last size event left them. */
    public EntityDimensions dimensions = new EntityDimensions(0.6F, 1.8F, false);
    public float eyeHeight = 1.62F;

    protected Entity(Level level) { this.f_19853_ = level; }

    public Level m_9236_() { return f_19853_; }

    public int m_19879_() { return id; }

    public UUID m_20148_() { return uuid; }

    public void setPos(double x, double y, double z) {
        f_19854_ = this.x; f_19855_ = this.y; f_19856_ = this.z;
        this.x = x; this.y = y; this.z = z;
    }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public BlockPos m_20183_() { return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z)); }

    public boolean m_20145_() { return invisible; }

    public boolean m_6047_() { return crouching; }

    public boolean m_6052_() { return false; }

    public boolean m_20151_() { return false; }

    public String m_6302_() { return uuid.toString(); }

    /** Permission level: 0, ops more on the server. */
    public int m_8088_() { return 0; }

    public boolean m_20310_(int level) { return m_8088_() >= level; }

    public Component m_5446_() { return Component.m_237113_(m_6302_()); }

    public void m_213846_(Component message) {}

    public void onAddedToWorld() { addedToWorld = true; }

    public boolean isAddedToWorld() { return addedToWorld; }

    /** Works the size out again from the standing size, letting size event handlers replace it. */
    public void refreshDimensions() {
        EntityEvent.Size event = new EntityEvent.Size(this, new EntityDimensions(0.6F, 1.8F, false), 1.62F);
        MinecraftForge.EVENT_BUS.post(event);
        dimensions = event.getNewSize();
        eyeHeight = event.getNewEyeHeight();
    }
}
