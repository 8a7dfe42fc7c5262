/*
 * Capability provider attached to each ServerPlayer: holds one PlayerModes and saves and loads it
 * with the player, so the modes read through PlayerModesCapability.get survive a save and reload.
 */
package by.milador.essentials.common.capability;

import by.milador.essentials.common.interfaces.IPlayerModes;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PlayerModesProvider implements ICapabilitySerializable<CompoundTag> {
    public static final Capability<IPlayerModes> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() { });

    private final PlayerModes modes = new PlayerModes();
    private final LazyOptional<IPlayerModes> optional = LazyOptional.of(() -> modes);

    @Override
    public <T> @NotNull LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        return CAPABILITY.orEmpty(cap, optional);
    }

    @Override
    public CompoundTag serializeNBT() {
        return modes.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        modes.deserializeNBT(nbt);
    }
}
