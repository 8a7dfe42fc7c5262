/*
 * Block type for a market. It is flagged as required to stand inside a city and not a core, and
 * each placed block gets a MarketBlockEntity.
 */
package by.milador.empires.core.common.city.blocks.market;

import by.milador.empires.core.common.city.blocks.base.CityBlockBase;
import by.milador.empires.core.common.city.menus.MarketMenu;
import by.milador.empires.core.server.storage.repo.CityRepository;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class MarketBlock extends CityBlockBase implements EntityBlock {

    public MarketBlock(BlockBehaviour.Properties props) {
        super(props, true, false);
    }

    /**
     * On the server, opens the market menu; the block position goes along as extra data, which
     * MarketMenu reads on the client to find its block entity.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (player instanceof ServerPlayer sp && level.m_7702_(pos) instanceof MarketBlockEntity be) {
            // A block that must stand in a city does nothing outside one.
            if (isMustBeInCity() && CityRepository.get(sp.f_8924_).cityAt(new ChunkPos(pos)) == null)
                return InteractionResult.PASS;
            NetworkHooks.openScreen(sp, new SimpleMenuProvider((id, inv, p) -> new MarketMenu(id, inv, be),
                    Component.m_237115_("block.voidempires.city_market_block")), buf -> buf.m_130064_(pos));
        }
        return InteractionResult.SUCCESS;
    }


    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Unlike the core block, this override carries no Nullable mark, and it returns a new
        // entity on every call.
        return new MarketBlockEntity(pos, state);
    }
}
