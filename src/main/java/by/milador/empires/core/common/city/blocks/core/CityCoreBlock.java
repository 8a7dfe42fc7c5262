/*
 * Block type for a city core. It is flagged as a core and not required to stand inside a city, and
 * each placed block gets a CityCoreBlockEntity that holds a city id. Right-clicking a core with no
 * city opens the create screen; a core of an existing city opens the city's info screen.
 */
package by.milador.empires.core.common.city.blocks.core;

import by.milador.empires.core.common.city.blocks.base.CityBlockBase;
import by.milador.empires.core.common.city.menus.CityCoreCreateMenu;
import by.milador.empires.core.common.city.menus.CityCoreInfoMenu;
import by.milador.empires.core.common.storage.City;
import by.milador.empires.core.server.storage.repo.CityRepository;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class CityCoreBlock extends CityBlockBase implements EntityBlock {

    public CityCoreBlock(BlockBehaviour.Properties props) {
        super(props, false, true);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each position gets a fresh entity whose city id stays null until something assigns one.
        return new CityCoreBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.isClientSide || !(player instanceof ServerPlayer sp) || !(level.m_7702_(pos) instanceof CityCoreBlockEntity core))
            return InteractionResult.m_19078_(level.isClientSide);

        City city = CityRepository.get(sp.f_8924_).get(core.getCityId());
        // Only a core founds a city, and a block that must stand in a city does nothing outside one.
        if (city == null && (!isCore() || isMustBeInCity())) return InteractionResult.PASS;

        // The same data builds the server's menu and is sent for the client's one.
        Consumer<FriendlyByteBuf> data = city == null ? buf -> buf.m_130064_(pos) : buf -> writeInfo(buf, city);
        NetworkHooks.openScreen(sp, new SimpleMenuProvider((id, inv, p) -> {
            FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
            data.accept(buf);
            return city == null ? new CityCoreCreateMenu(id, inv, buf) : new CityCoreInfoMenu(id, inv, buf);
        }, Component.m_237113_(city == null ? "" : city.getName())), data);
        return InteractionResult.CONSUME;
    }

    /**
     * Writes what CityCoreInfoMenu reads, in its order: id, name, budget, then the claimed chunks as
     * x, z ints.
     */
    private static void writeInfo(FriendlyByteBuf buf, City city) {
        buf.m_130077_(city.getId());
        buf.m_130070_(city.getName());
        buf.writeLong(city.getBudget());
        buf.m_236828_(city.getClaimedChunks(), (b, c) -> {
            b.writeInt(c.f_45578_);
            b.writeInt(c.f_45579_);
        });
    }
}
