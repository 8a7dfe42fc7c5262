/*
 * Holds a player's fly and god mode flags and turns them into a compound tag and back, so both
 * booleans are saved and restored under fixed keys.
 */
package by.milador.essentials.capability;

import by.milador.essentials.interfaces.IPlayerModes;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.util.INBTSerializable;

public class PlayerModes implements IPlayerModes, INBTSerializable<CompoundTag> {
    private boolean flyMode;
    private boolean godMode;

    @Override
    public CompoundTag serializeNBT() {
        var tag = new CompoundTag();
        tag.m_128379_("flyMode", flyMode);
        tag.m_128379_("godMode", godMode);
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // These key strings must match those written in serializeNBT, or saved flags will not be
        // read back.
        this.flyMode = nbt.m_128471_("flyMode");
        this.godMode = nbt.m_128471_("godMode");
    }

    @Override public boolean isFlyMode() { return flyMode; }
    @Override public boolean isGodMode() { return godMode; }
    @Override public void setFlyMode(final boolean flyMode) { this.flyMode = flyMode; }
    @Override public void setGodMode(final boolean godMode) { this.godMode = godMode; }
}
