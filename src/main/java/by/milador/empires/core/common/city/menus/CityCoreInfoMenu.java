/*
 * Menu with no slots that decodes a city's id, name, budget and claimed chunks from a buffer once,
 * at construction, and exposes them through getters.
 */
package by.milador.empires.core.common.city.menus;

import by.milador.empires.core.common.city.registers.ModMenus;

import java.util.Collection;
import java.util.HashSet;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;

public class CityCoreInfoMenu extends AbstractContainerMenu {

    private final UUID cityId;
    private final String cityName;
    /**
     * The type is boxed, but the field is always filled from readLong and so is never null after
     * construction.
     */
    private final Long budget;
    private final Collection<ChunkPos> claimedChunks;

    public CityCoreInfoMenu(int windowId, Inventory inv, FriendlyByteBuf buf) {
        super(
                ModMenus.CITY_INFO_MENU.get(),
                windowId
        );

        // Fields are read in a fixed order (id, name, budget, then chunks), so the writer must put
        // them into the buffer in that same order.
        this.cityId = buf.m_130259_();
        this.cityName = buf.m_130277_();
        this.budget = buf.readLong();
        // Each chunk arrives as two ints passed to ChunkPos as x then z. They are collected into a
        // HashSet, so repeated positions collapse to one.
        this.claimedChunks = buf.m_236838_(
                HashSet::new,
                (b) -> new ChunkPos(b.readInt(), b.readInt())
        );
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return null;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    public UUID getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public Long getBudget() {
        return budget;
    }

    public Collection<ChunkPos> getClaimedChunks() {
        return claimedChunks;
    }
}
