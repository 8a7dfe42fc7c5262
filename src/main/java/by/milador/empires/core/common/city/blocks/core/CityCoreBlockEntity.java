/*
 * Block entity attached to a city core that stores a single city id and round-trips it through a
 * compound tag under the key CityId.
 */
package by.milador.empires.core.common.city.blocks.core;

import by.milador.empires.core.common.city.registers.ModBlockEntities;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class CityCoreBlockEntity extends BlockEntity {

    private UUID cityId;

    public CityCoreBlockEntity(BlockPos pos, BlockState state) {
        super(
                ModBlockEntities.CITY_CORE_BLOCK_ENTITY.get(),
                pos,
                state
        );
    }

    /**
     * Null is accepted and clears the id, and the write step then omits the entry.
     */
    public void setCityId(UUID id) {
        this.cityId = id;
        this.m_6596_();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);

        // A null id writes no CityId entry, so a core without a city saves no key at all.
        if (cityId != null) tag.m_128362_("CityId", cityId);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);

        // A tag without CityId leaves the field as it was, which is null for a newly created
        // entity.
        if (tag.m_128403_("CityId")) cityId = tag.m_128342_("CityId");
    }

    public UUID getCityId() { return this.cityId; }
}
