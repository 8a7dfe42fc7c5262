/*
 * Tests city founding, chunk buying, daily upkeep, territory titles and persistence on one server
 * booted once for the class. found drives the core block's create screen, then looks the city up
 * by the id OpacCompatHelper derives from its name. opacClaimed checks the claims mod's own record
 * next to the city's. Block x 1608 lies in chunk 100 (1608 / 16 = 100.5, floored), and z 1608,
 * 1672 and so on fall in chunks 100, 104 and onward.
 */
package by.milador.empires;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import by.milador.empires.core.common.city.blocks.core.CityCoreBlockEntity;
import by.milador.empires.core.common.network.city.ClaimChunkPacket;
import by.milador.empires.core.common.storage.City;
import by.milador.empires.core.server.OpacCompatHelper;
import by.milador.empires.core.server.storage.repo.CityRepository;

import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.sdm.sdmshopr.SDMShopR;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.host.Game;

/** Each test has its own players, city names and chunks (x from 100, z from 100 on) in the shared world. */
class CityTest {
    @BeforeAll
    static void boot() throws Exception {
        Game.boot(System.out);
    }

    /** The current player places a core at x 64 z and names the city there through the create screen. */
    private static City found(String name, int x, int z) {
        Game.run("place voidempires:city_core_block " + x + " 64 " + z);
        assertTrue(Game.run("use " + x + " 64 " + z).contains("CityCoreCreateScreen"));
        Game.run("type 0 " + name);
        Game.run("click void.city.title.button.confirm");
        // The lookup goes by name, so a refused founding yields null and a second core for an
        // existing name yields the existing city.
        return city(name);
    }

    private static City city(String name) {
        // The tests rely on the same name always mapping to the same repository key.
        return CityRepository.get(Game.server).get(OpacCompatHelper.getCityUUID(name));
    }

    private static boolean opacClaimed(ChunkPos pos) {
        return OpacCompatHelper.isClaimed(Game.level, pos);
    }

    @Test
    void foundingMakesTheFounderLeaderAndClaimsTheCoreChunk() {
        ServerPlayer founder = Game.join("EmpFounder");
        City city = found("EmpFounded", 1608, 1608);
        assertNotNull(city);
        assertEquals(Set.of(founder.m_20148_()), city.getPlayersWithRole("Leader"));
        assertTrue(city.getImportantBlocks().get("city_core_block").contains(new BlockPos(1608, 64, 1608)));
        assertTrue(city.isClaimed(new ChunkPos(100, 100)) && opacClaimed(new ChunkPos(100, 100)));
        assertEquals(city.getId(), ((CityCoreBlockEntity) Game.level.m_7702_(new BlockPos(1608, 64, 1608))).getCityId());

        // A blank name, and a second core for a city of the same name, found nothing.
        assertNull(found(" ", 1640, 1608));
        assertNull(((CityCoreBlockEntity) Game.level.m_7702_(new BlockPos(1640, 64, 1608))).getCityId());
        assertEquals(city, found("EmpFounded", 1672, 1608));
        assertEquals(1, city.getImportantBlocks().get("city_core_block").getBlocks().size());
        assertFalse(opacClaimed(new ChunkPos(104, 100)));
    }

    @Test
    void infoScreenShowsTheCityFromTheServersData() {
        Game.join("EmpInfo");
        City city = found("EmpInfoTown", 1608, 1672);
        // x 1624 is chunk 101, one chunk east of the core chunk 100.
        Game.run("tp 1624 64 1672");
        city.setBudget(4321);
        String screen = Game.run("use 1608 64 1672");
        assertTrue(screen.contains("CityCoreInfoScreen") && screen.contains("Город: EmpInfoTown"), screen);
        assertTrue(screen.contains("UUID: " + city.getId()) && screen.contains("Budget: 4321"), screen);
        // The claimed chunk, west of the player's, is drawn green at the cell left of the centre.
        assertTrue(screen.contains("draw fill 228,131,235,138 #ff2ecc71"), screen);
    }

    @Test
    void buyingAChunkIsPaidFromTheBudgetAndRefusedWhenShortOrTaken() {
        ServerPlayer buyer = Game.join("EmpBuyer");
        City city = found("EmpBuyTown", 1608, 1736);
        long price = Config.cityUpkeepPerChunk.get() * 101;
        Game.run("tp 1608 64 1736");
        // The budget is set to exactly the price, so a successful purchase leaves 0.
        city.setBudget(price);
        Game.run("use 1608 64 1736");
        // The click picks a map cell; the claim checked below is chunk 101,108, one east of the
        // core chunk.
        Game.run("clickat 248 135");
        Game.run("click void.city.title.button.chunk.buy");
        assertSame(buyer.f_36095_, buyer.f_36096_); // the screen's close reached the server
        assertEquals(0, city.getBudget());
        assertTrue(city.isClaimed(new ChunkPos(101, 108)) && opacClaimed(new ChunkPos(101, 108)));

        city.setBudget(price);
        // Both packet claims are refused. The budget stays at the price, the city keeps its two
        // chunks, and the claims mod records nothing on 102,108.
        new ClaimChunkPacket(city.getId(), 102, 108).onReceive(buyer);
        new ClaimChunkPacket(city.getId(), 101, 108).onReceive(buyer);
        assertEquals(price, city.getBudget());
        assertEquals(2, city.getClaimedChunks().size());
        assertFalse(opacClaimed(new ChunkPos(102, 108)));
    }

    @Test
    void upkeepIsChargedOnceADayAndLeadersHearWhetherItWasPaid() {
        Game.join("EmpMayor");
        City city = found("EmpUpkeepTown", 1608, 1800);
        long perChunk = Config.cityUpkeepPerChunk.get();
        Game.tick(1); // the day the city was founded is charged at once
        city.setBudget(perChunk + 5);
        Game.run("messages EmpMayor");
        // Runs to the next multiple of 24000 game ticks. For example, at game time 30500 it runs
        // 24000 - 6500 = 17500 ticks.
        Game.tick((int) (24000 - Game.level.m_46467_() % 24000));
        Game.tick(100);
        // perChunk + 5 minus one chunk's upkeep leaves 5, so exactly one chunk was charged.
        assertEquals(5, city.getBudget());
        assertTrue(city.isMaintenancePaid());
        assertTrue(Game.run("messages EmpMayor").contains("void.city.notification.tax.paid.successfully"));

        // A full day later the budget is still 5 and the city is marked unpaid, and the leader
        // gets the unsuccessful notice.
        Game.tick(24000);
        assertEquals(5, city.getBudget());
        assertFalse(city.isMaintenancePaid());
        assertTrue(Game.run("messages EmpMayor").contains("void.city.notification.tax.paid.unsuccessfully"));
    }

    @Test
    void enteringAndLeavingSendTheTitlesAndEnteringPaysPendingPayouts() {
        Game.join("EmpCityOwner");
        City city = found("EmpWalkTown", 1608, 1864);
        ServerPlayer walker = Game.join("EmpWalker");
        Game.run("tp 1800 64 1864");
        Game.run("messages");
        city.enqueuePayout(walker.m_20148_(), 70);
        SDMShopR.setMoney(walker, 30);

        // 1610,1866 is the core chunk 100,116, while x 1800 is chunk 112, outside the city.
        Game.run("tp 1610 64 1866");
        String in = Game.run("messages");
        assertTrue(in.contains("ClientboundSetTitleTextPacket[text=void.city.event.title.moving_to_territory]"), in);
        assertTrue(in.contains("void.city.notification.market.receiving_payout"), in);
        // 30 already held plus the queued 70 gives 100 once the walker enters.
        assertEquals(100, SDMShopR.getMoney(walker));
        assertTrue(city.getCityPlayer(walker.m_20148_()).isPresent());

        Game.run("tp 1800 64 1864");
        String out = Game.run("messages");
        assertTrue(out.contains("ClientboundSetActionBarTextPacket[text=void.city.event.actionBar.moving_to_territory]"), out);
        // Leaving removes the walker from the city's players, whom entering had added.
        assertFalse(city.getCityPlayer(walker.m_20148_()).isPresent());
    }

    @Test
    void aCityAndItsClaimsSurviveSaveAndRestart() throws Exception {
        ServerPlayer founder = Game.join("EmpKeeper");
        City city = found("EmpKeptTown", 1608, 1928);
        city.setBudget(777);
        UUID id = city.getId();

        Game.run("save");
        Game.run("restart");
        City loaded = CityRepository.get(Game.server).get(id);
        assertNotNull(loaded);
        assertEquals(777, loaded.getBudget());
        assertEquals(Set.of(founder.m_20148_()), loaded.getPlayersWithRole("Leader"));
        // z 1928 is chunk 120, so the core chunk's claim survives in both the city and the claims
        // mod.
        assertTrue(loaded.isClaimed(new ChunkPos(100, 120)) && opacClaimed(new ChunkPos(100, 120)));
        Game.switchTo("EmpKeeper");
        assertTrue(Game.run("use 1608 64 1928").contains("Город: EmpKeptTown"));
    }

    @Test
    void aClaimOrUnclaimAloneIsSaved() throws Exception {
        Game.join("EmpClaimer");
        ChunkPos next = new ChunkPos(101, 124);
        found("EmpClaimTown", 1608, 1992);
        Game.run("save");
        // The claim comes after the last save, and no save runs before either restart, so only the
        // restart path can keep the claim and the later unclaim.
        city("EmpClaimTown").addClaimedChunk(next);
        Game.run("restart");
        assertTrue(city("EmpClaimTown").isClaimed(next));
        city("EmpClaimTown").removeClaimedChunk(next);
        Game.run("restart");
        assertFalse(city("EmpClaimTown").isClaimed(next));
    }
}
