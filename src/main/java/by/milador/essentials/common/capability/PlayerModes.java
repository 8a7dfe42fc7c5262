/*
 * Holds the fly, god and vanish modes for one player and turns them into and back from a
 * CompoundTag. Each mode is stored under a key that matches its field name.
 */
package by.milador.essentials.common.capability;

import by.milador.essentials.common.interfaces.IPlayerModes;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.util.INBTSerializable;

public class PlayerModes implements IPlayerModes, INBTSerializable<CompoundTag> {

    /**
     * All three fields start false until a setter or deserializeNBT changes them.
     */
    private boolean flyMode;
    private boolean godMode;
    private boolean vanishMode;

    /**
     * Writes every mode under a string key that deserializeNBT reads back. The keys in both
     * methods must match exactly, or a stored value will not round-trip.
     */
    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128379_("flyMode",    flyMode);
        tag.m_128379_("godMode",    godMode);
        tag.m_128379_("vanishMode", vanishMode);
        return tag;
    }

    /**
     * Replaces all three fields from the tag. It reads the same three keys that serializeNBT
     * writes.
     */
    @Override
    public void deserializeNBT(CompoundTag nbt) {
        flyMode    = nbt.m_128471_("flyMode");
        godMode    = nbt.m_128471_("godMode");
        vanishMode = nbt.m_128471_("vanishMode");
    }

    @Override public boolean isFlyMode()    { return flyMode; }
    @Override public boolean isGodMode()    { return godMode; }
    @Override public boolean isVanishMode() { return vanishMode; }

    @Override public void setFlyMode(boolean on)    { this.flyMode = on; }
    @Override public void setGodMode(boolean on)    { this.godMode = on; }
    @Override public void setVanishMode(boolean on) { this.vanishMode = on; }
}
