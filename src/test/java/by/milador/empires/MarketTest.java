/*
 * Tests the city market through the Game host and through direct packet calls. A founder places a
 * city core and a market in chunk cx, 90 and sells diamonds through the screen; other players then
 * buy, cancel or collect payouts. The helpers chain: market boots and founds the city,
 * marketWithOffer sells from slot 0, buyer joins a funded player and selects the offer row, and
 * buy types a quantity and presses buy. Each offer has a version that a sale raises, and the tests
 * show that a stale version or an unaffordable request changes nothing.
 */
package by.milador.empires;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import by.milador.empires.core.common.city.blocks.market.MarketBlockEntity;
import by.milador.empires.core.common.city.economy.EconomyHelper;
import by.milador.empires.core.common.network.market.BuyFromMarketPacket;
import by.milador.empires.core.common.network.market.CancelMarketOfferPacket;
import by.milador.empires.core.common.network.market.RequestMarketOffersPacket;
import by.milador.empires.core.common.network.market.RequestMyMarketOffersPacket;
import by.milador.empires.core.common.network.market.SellToMarketPacket;
import by.milador.empires.core.common.storage.City;
import by.milador.empires.core.common.storage.CityRole;
import by.milador.empires.core.common.storage.MarketOffer;
import by.milador.empires.core.server.OpacCompatHelper;
import by.milador.empires.core.server.storage.repo.CityRepository;
import by.milador.empires.core.server.storage.repo.TaxPolicy;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.sdm.sdmshopr.SDMShopR;

import org.junit.jupiter.api.Test;

import stubs.host.Game;

class MarketTest {
    /**
     * Resolves a translation key to the text the screen draws, so clicks can find buttons by their
     * label.
     */
    private static String label(String key) { return Component.m_237115_(key).getString(); }

    /** A new player founds a city at a core on chunk (cx, 90) and right-clicks a market placed there; returns its position. */
    private static BlockPos market(String name, int cx) throws Exception {
        Game.boot(System.out);
        Game.join(name + "S");
        // The market sits 2 blocks into chunk cx and chunk 90, and the core sits 8 blocks in, so
        // both share the core chunk. For cx 100 that is a market at 1602,64,1442 and a core at
        // 1608,64,1442.
        BlockPos pos = new BlockPos(cx * 16 + 2, 64, 90 * 16 + 2);
        String at = pos.m_123341_() + " 64 " + pos.m_123343_(), core = (cx * 16 + 8) + " 64 " + pos.m_123343_();
        Game.run("tp " + at);
        Game.run("place voidempires:city_core_block " + core);
        Game.run("use " + core);
        Game.run("type 0 " + name);
        Game.run("click void.city.title.button.confirm");
        Game.run("place voidempires:city_market_block " + at);
        assertTrue(Game.run("use " + at).contains("screen MarketScreen"));
        return pos;
    }

    /** market(), then the founder sells qty of 10 diamonds at price through the screen. */
    private static BlockPos marketWithOffer(String name, int cx, int qty, long price) throws Exception {
        BlockPos pos = market(name, cx);
        Game.run("give minecraft:diamond 10");
        Game.run("slot 0");
        // Box 1 takes the quantity and box 2 the unit price.
        Game.run("type 1 " + qty);
        Game.run("type 2 " + price);
        Game.run("click " + label("void.city.title.market.sell"));
        return pos;
    }

    /** A new player with money opens the market and selects the offer row showing xqty. */
    private static ServerPlayer buyer(String name, BlockPos pos, long money, int qty) {
        ServerPlayer p = Game.join(name);
        SDMShopR.setMoney(p, money);
        String at = pos.m_123341_() + " 64 " + pos.m_123343_();
        Game.run("tp " + at);
        Game.run("use " + at);
        // The row is found by its "x" plus quantity text.
        Game.run("clicktext x" + qty);
        return p;
    }

    private static void buy(int qty) {
        Game.run("type 0 " + qty);
        Game.run("click " + label("void.city.title.market.buy"));
    }

    private static City city(String name) {
        return CityRepository.get(Game.server).get(OpacCompatHelper.getCityUUID(name));
    }

    private static MarketBlockEntity clientMarket(BlockPos pos) {
        return (MarketBlockEntity) Minecraft.m_91087_().f_91073_.m_7702_(pos);
    }

    private static int count(ServerPlayer p) {
        // Sums the counts of all stacks in the inventory list, so a split stack still counts
        // whole.
        return p.m_150109_().f_35974_.stream().mapToInt(ItemStack::m_41613_).sum();
    }

    @Test
    void sellThenBuyPaysTaxAndQueuesThePayout() throws Exception {
        BlockPos pos = marketWithOffer("MkTrade", 100, 4, 100);
        City city = city("MkTrade");
        ServerPlayer seller = Game.player("MkTradeS");
        // Selling 4 of the 10 diamonds leaves 6 in slot 0.
        assertEquals(6, seller.m_150109_().f_35974_.get(0).m_41613_());
        assertEquals(city.getId(), clientMarket(pos).getCityId());
        assertTrue(((MarketBlockEntity) Game.level.m_7702_(pos)).changed); // the server's, given its city, is to be saved
        MarketOffer offer = clientMarket(pos).getOffers().get(0);
        assertEquals(List.of(4, 100L), List.of(offer.getQuantity(), offer.getUnitPrice()));

        CityRole treasurer = new CityRole("Treasurer", true);
        // The treasurer gets half of each sale's tax.
        treasurer.setTaxShare(0.5);
        city.addRole(treasurer);
        UUID treasurerId = UUID.randomUUID();
        city.assignRole(treasurerId, "Treasurer");

        ServerPlayer buyer = buyer("MkTradeB", pos, 1000, 4);
        long budget = city.getBudget();
        buy(3);
        // 300 with 5% tax, the seller paying: 15 tax, half of it (floored) to the treasurer, the rest to the treasury.
        assertEquals(700, SDMShopR.getMoney(buyer));
        assertEquals(3, count(buyer));
        // 300 minus 15 tax leaves 285 queued for the seller.
        assertEquals(285, city.getPendingPayout(seller.m_20148_()));
        assertEquals(7, city.getPendingPayout(treasurerId));
        // The treasury keeps 15 - 7 = 8.
        assertEquals(budget + 8, city.getBudget());
        // One of 4 is left, and the sale raised the version from 1 to 2.
        assertEquals(List.of(1, 2), List.of(city.getOffer(offer.getId()).getQuantity(), city.getOffer(offer.getId()).getVersion()));
        // The client's copy of the market is updated as well.
        assertEquals(1, clientMarket(pos).getOffers().get(0).getQuantity());

        buy(1);
        // The last unit costs 100, so 700 becomes 600, and an offer with none left is removed on
        // both sides.
        assertEquals(600, SDMShopR.getMoney(buyer));
        assertTrue(city.getAllOffers().isEmpty() && clientMarket(pos).getOffers().isEmpty());
    }

    @Test
    void staleVersionsTooManyAndShortSlotsAreRefused() throws Exception {
        BlockPos pos = marketWithOffer("MkStale", 101, 4, 100);
        City city = city("MkStale");
        MarketOffer offer = city.getAllOffers().iterator().next();
        int x = pos.m_123341_(), y = pos.m_123342_(), z = pos.m_123343_();

        ServerPlayer other = Game.join("MkStaleC");
        SDMShopR.setMoney(other, 1000);
        ServerPlayer buyer = buyer("MkStaleB", pos, 1000, 4);
        // Someone else buys while the buyer's screen still shows version 1.
        new BuyFromMarketPacket(x, y, z, offer.getId(), 1, 1).onReceive(other);
        buy(1);
        assertEquals(List.of(1000L, 0, 3), List.of(SDMShopR.getMoney(buyer), count(buyer), offer.getQuantity()));

        // The version is current but 4 exceeds the 3 left, so this is refused as well.
        new BuyFromMarketPacket(x, y, z, offer.getId(), 4, offer.getVersion()).sendToServer();
        assertEquals(List.of(1000L, 0, 3), List.of(SDMShopR.getMoney(buyer), count(buyer), offer.getQuantity()));

        Game.switchTo("MkStaleS");
        // Slot 0 holds all 6 diamonds, so selling 7 from it is refused, and slot 5 is empty, so
        // selling 1 from it is refused too.
        new SellToMarketPacket(x, y, z, 0, 7, 100).sendToServer();
        new SellToMarketPacket(x, y, z, 5, 1, 100).sendToServer();
        assertEquals(1, city.getAllOffers().size());
        assertEquals(6, count(Game.player("MkStaleS")));
    }

    @Test
    void noFundsLeavesEverythingUnchanged() throws Exception {
        BlockPos pos = marketWithOffer("MkPoor", 102, 2, 100);
        City city = city("MkPoor");
        ServerPlayer buyer = buyer("MkPoorB", pos, 50, 2);
        long budget = city.getBudget();
        buy(1);
        MarketOffer offer = city.getAllOffers().iterator().next();
        // 50 is less than the price of 100, so money, items, quantity 2 and version 1 all stay as
        // they were.
        assertEquals(List.of(50L, 0, 2, 1), List.of(SDMShopR.getMoney(buyer), count(buyer), offer.getQuantity(), offer.getVersion()));
        assertTrue(city.getPendingPayouts().isEmpty());
        assertEquals(budget, city.getBudget());
    }

    @Test
    void cancelReturnsItemsToTheSellerOnlyAndMyOffersAreTheSellers() throws Exception {
        BlockPos pos = marketWithOffer("MkCancel", 103, 4, 100);
        City city = city("MkCancel");
        MarketOffer mine = city.getAllOffers().iterator().next();
        int x = pos.m_123341_(), y = pos.m_123342_(), z = pos.m_123343_();

        Game.join("MkCancelO");
        Game.run("tp " + x + " " + y + " " + z);
        Game.run("give minecraft:apple 5");
        Game.run("use " + x + " " + y + " " + z);
        Game.run("slot 0");
        Game.run("type 1 2");
        Game.run("click " + label("void.city.title.market.sell"));
        assertEquals(2, clientMarket(pos).getOffers().size());
        // Sent by MkCancelO, not the seller: both offers remain, and the other player has 5 - 2 =
        // 3 apples.
        new CancelMarketOfferPacket(x, y, z, mine.getId(), mine.getVersion()).sendToServer();
        assertEquals(3, count(Game.player("MkCancelO")));
        assertEquals(2, city.getAllOffers().size());

        Game.switchTo("MkCancelS");
        // Asks only for the current player's offers, so the client now lists just the seller's
        // one.
        new RequestMyMarketOffersPacket(x, y, z).sendToServer();
        assertEquals(List.of(mine.getId()), clientMarket(pos).getOffers().stream().map(MarketOffer::getId).toList());
        new CancelMarketOfferPacket(x, y, z, mine.getId(), mine.getVersion()).sendToServer();
        // The 4 listed diamonds come back, giving 6 + 4 = 10, and the cancelled offer leaves the
        // list.
        assertEquals(10, count(Game.player("MkCancelS")));
        assertEquals(MarketOffer.OfferStatus.CANCELLED, mine.getStatus());
        assertEquals(1, city.getAllOffers().size());
    }

    @Test
    void theOfferPaneLeavesTheBoxesFreeAndDrawsRowsWhereClicksFindThem() throws Exception {
        BlockPos pos = marketWithOffer("MkPane", 105, 4, 100);
        City city = city("MkPane");
        UUID seller = Game.player("MkPaneS").m_20148_();
        ItemStack diamond = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", "diamond")), 1);
        buyer("MkPaneB", pos, 1000, 4);
        Game.run("clickat 111 221"); // the buy quantity box, below the pane, takes its click
        assertSame(Game.screen().children().stream().filter(EditBox.class::isInstance).findFirst().get(), Game.screen().getFocused());

        // A cheaper offer comes first: the highlight stays on the chosen offer, now the second row (y 78).
        city.addOffer(seller, diamond, 1, 50);
        new RequestMarketOffersPacket(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()).sendToServer();
        // The second row spans y 78 to 96, so rows are 18 px tall and the first row spans 60 to
        // 78.
        assertTrue(Game.run("screen").contains("draw fill 20,78,280,96 #33ffff00"));

        // One notch down (18 px) cuts the 20 px header: it starts 18 px above the pane top, as clicks count it.
        for (int i = 0; i < 9; i++) city.addOffer(seller, diamond, 1, 200 + i);
        new RequestMarketOffersPacket(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()).sendToServer();
        Game.run("screen");
        // Scrolls the pane by -1 at 100,100.
        Game.screen().m_6050_(100, 100, -1);
        String screen = Game.run("screen");
        assertTrue(screen.contains("draw text \"item.minecraft.diamond (minecraft:diamond)\" 44,27"), screen);
        // After one notch the chosen offer's highlight moves up a row, to 60 to 78.
        assertTrue(screen.contains("draw fill 20,60,280,78 #33ffff00"), screen);
    }

    @Test
    void aMarketOutsideAnyCityOpensNothing() throws Exception {
        Game.boot(System.out);
        Game.join("MkNowhere");
        Game.run("place voidempires:city_market_block 1602 64 3000");
        // 1602,3000 is chunk 100,187, outside every test's city.
        assertTrue(Game.run("use 1602 64 3000").contains("use: PASS"));
    }

    @Test
    void pickUpPaysThePendingPayoutOnce() throws Exception {
        market("MkPay", 104);
        City city = city("MkPay");
        ServerPlayer seller = Game.player("MkPayS");
        city.enqueuePayout(seller.m_20148_(), 190);
        // Clearing the recorded outgoing packets means the count below sees only what the pick-up
        // sends.
        seller.f_8906_.sent.clear();
        Game.run("click " + label("void.city.title.market.pick_up"));
        // The second click pays nothing, so there is one payment of 190 and one chat packet.
        Game.run("click " + label("void.city.title.market.pick_up"));
        assertEquals(190, SDMShopR.getMoney(seller));
        assertEquals(0, city.getPendingPayout(seller.m_20148_()));
        List<Packet<?>> sent = seller.f_8906_.sent;
        assertEquals(1, sent.size(), sent.toString());
        assertEquals(Component.m_237110_("void.city.notification.market.receiving_payout", "MkPay", 190L).getString(),
                ((ClientboundSystemChatPacket) sent.get(0)).content().getString());
    }

    @Test
    void quoteChargesTheTaxToTheSideThePolicyNames() {
        // 7.5 % of 1000 is 75. When the seller pays, the buyer pays 1000 and the seller gets 925;
        // when the buyer pays, the buyer pays 1075 and the seller gets 1000.
        assertEquals(new EconomyHelper.Quote(1000, 7.5, TaxPolicy.SELLER_PAYS, 1000, 925, 75),
                EconomyHelper.quote(1000, 7.5, TaxPolicy.SELLER_PAYS));
        assertEquals(new EconomyHelper.Quote(1000, 7.5, TaxPolicy.BUYER_PAYS, 1075, 1000, 75),
                EconomyHelper.quote(1000, 7.5, TaxPolicy.BUYER_PAYS));
        // Half a unit of tax rounds up.
        assertEquals(1, EconomyHelper.quote(10, 5, TaxPolicy.SELLER_PAYS).tax());
    }
}
