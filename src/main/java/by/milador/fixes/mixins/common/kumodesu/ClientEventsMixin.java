/*
 * Replaces the body of ClientEvents.onEventTriggered, the handler for Forge's entity size event,
 * with a table keyed on a player's Tensura race. For a player whose race matches one of the listed
 * race classes, it sets a new eye height and collision box and also writes fixed reach and step
 * height values through the player's attribute instances. For a CloneEntity whose m_21826_ result
 * is a player, the same race table picks the clone's size and eye height, but attributes are left
 * alone. Entities that match neither case, and races outside the list, keep the size the event
 * already carries.
 */
package by.milador.fixes.mixins.common.kumodesu;

import com.github.manasmods.tensura.capability.race.TensuraPlayerCapability;
import com.github.manasmods.tensura.entity.human.CloneEntity;
import com.shin.kumodesu.event.ClientEvents;
import com.shin.kumodesu.race.taratect.monster.ArchTaratectRace;
import com.shin.kumodesu.race.taratect.monster.GreatTaratectRace;
import com.shin.kumodesu.race.taratect.monster.GreaterTaratectRace;
import com.shin.kumodesu.race.taratect.monster.QueenTaratectRace;
import com.shin.kumodesu.race.taratect.monster.SmallTaratectRace;
import com.shin.kumodesu.race.taratect.monster.TaratectRace;
import com.shin.kumodesu.race.taratect.other.OrthocadinahtRace;
import com.shin.kumodesu.race.taratect.other.SmallLesserTaratectRace;
import com.shin.kumodesu.race.taratect.poison.GreatPoisonTaratectRace;
import com.shin.kumodesu.race.taratect.poison.LesserPoisonTaratectRace;
import com.shin.kumodesu.race.taratect.poison.LesserTaratectRace;
import com.shin.kumodesu.race.taratect.poison.PoisonTaratectRace;
import com.shin.kumodesu.race.taratect.spec.ArachneRace;
import com.shin.kumodesu.race.taratect.spec.EdeSaineRace;
import com.shin.kumodesu.race.taratect.spec.SmallPoisonTaratectRace;
import com.shin.kumodesu.race.taratect.spec.ZanaHorowaRace;
import com.shin.kumodesu.race.taratect.spec.ZoaEleRace;

import java.util.Objects;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

/**
 * Abstract because Mixin merges its members into ClientEvents and never instantiates this class.
 */
@Mixin(ClientEvents.class)
public abstract class ClientEventsMixin {

    @SubscribeEvent
    @Overwrite(remap = false)
    public void onEventTriggered(EntityEvent.Size event) {
        // Returns early for entities not yet added to a level, so size events posted before that
        // point (Forge also posts this event while an entity is being built) keep their default
        // dimensions.
        if (!event.getEntity().isAddedToWorld()) return;
        // A player with no race makes this whole condition false, so control moves on to the clone
        // test; the race is looked up again in every branch test below.
        if (event.getEntity() instanceof Player player && TensuraPlayerCapability.getRace(player) != null) {
            // Tests run top to bottom and the first instanceof match wins, so if one listed race
            // class extends another, the subclass must be tested before its parent or it will
            // never be reached; the clone branch repeats this same order.
            if (TensuraPlayerCapability.getRace(player) instanceof OrthocadinahtRace) {
                // Eye height is measured from the entity's feet, so it should stay below the box
                // height set next; here 1.2 sits under a 2.0 tall box.
                event.setNewEyeHeight(1.2F);
                // EntityDimensions takes width then height, and false marks the size as not fixed,
                // so it can still be scaled; here the box is 2.0 wide by 2.0 tall.
                event.setNewSize(new EntityDimensions(2.0F, 2.0F, false));
                // m_21051_ is given the Forge reach attribute and its result is null-checked
                // before m_22100_ receives 4.5; requireNonNull throws a NullPointerException if
                // the player has no such instance. Every player branch writes this same 4.5.
                Objects.requireNonNull(player.m_21051_(ForgeMod.REACH_DISTANCE.get())).m_22100_(4.5D);
                // Same pattern for the Forge step height addition attribute with 0.0; both
                // attribute writes run on every size event a matching player receives, not only
                // when the race changes.
                Objects.requireNonNull(player.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get())).m_22100_(0.0D);
            } else if (TensuraPlayerCapability.getRace(player) instanceof GreatPoisonTaratectRace) {
                event.setNewEyeHeight(1.2F);
                event.setNewSize(new EntityDimensions(1.7F, 1.8F, false));
                Objects.requireNonNull(player.m_21051_(ForgeMod.REACH_DISTANCE.get())).m_22100_(4.5D);
                Objects.requireNonNull(player.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get())).m_22100_(0.0D);
            } else if (TensuraPlayerCapability.getRace(player) instanceof PoisonTaratectRace) {
                event.setNewEyeHeight(1.3F);
                event.setNewSize(new EntityDimensions(1.5F, 1.8F, false));
                Objects.requireNonNull(player.m_21051_(ForgeMod.REACH_DISTANCE.get())).m_22100_(4.5D);
                Objects.requireNonNull(player.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get())).m_22100_(0.0D);
            } else if (TensuraPlayerCapability.getRace(player) instanceof LesserPoisonTaratectRace) {
                // LesserPoisonTaratectRace keeps the 1.8 height of the other poison entries but
                // puts eyes at 1.5, the highest of the three.
                event.setNewEyeHeight(1.5F);
                event.setNewSize(new EntityDimensions(1.4F, 1.8F, false));
                Objects.requireNonNull(player.m_21051_(ForgeMod.REACH_DISTANCE.get())).m_22100_(4.5D);
                Objects.requireNonNull(player.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get())).m_22100_(0.0D);
            } else if (TensuraPlayerCapability.getRace(player) instanceof QueenTaratectRace) {
                // Largest entry: a QueenTaratectRace player becomes 2.0 wide by 3.4 tall with eyes
                // at 2.9, half a block below the top.
                event.setNewEyeHeight(2.9F);
                event.setNewSize(new EntityDimensions(2.0F, 3.4F, false));
                Objects.requireNonNull(player.m_21051_(ForgeMod.REACH_DISTANCE.get())).m_22100_(4.5D);
                Objects.requireNonNull(player.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get())).m_22100_(0.0D);
            } else if (TensuraPlayerCapability.getRace(player) instanceof ArchTaratectRace) {
                event.setNewEyeHeight(2.1F);
                event.setNewSize(new EntityDimensions(2.0F, 2.5F, false));
                Objects.requireNonNull(player.m_21051_(ForgeMod.REACH_DISTANCE.get())).m_22100_(4.5D);
                Objects.requireNonNull(player.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get())).m_22100_(0.0D);
            } else if (TensuraPlayerCapability.getRace(player) instanceof GreaterTaratectRace) {
                // GreaterTaratectRace shares the 2.0 by 2.0 box of OrthocadinahtRace and
                // ZanaHorowaRace but sets eyes at 1.4 instead of 1.2.
                event.setNewEyeHeight(1.4F);
                event.setNewSize(new EntityDimensions(2.0F, 2.0F, false));
                Objects.requireNonNull(player.m_21051_(ForgeMod.REACH_DISTANCE.get())).m_22100_(4.5D);
                Objects.requireNonNull(player.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get())).m_22100_(0.0D);
            } else if (TensuraPlayerCapability.getRace(player) instanceof GreatTaratectRace) {
                event.setNewEyeHeight(1.3F);
                event.setNewSize(new EntityDimensions(1.8F, 1.8F, false));
                Objects.requireNonNull(player.m_21051_(ForgeMod.REACH_DISTANCE.get())).m_22100_(4.5D);
                Objects.requireNonNull(player.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get())).m_22100_(0.0D);
            } else if (TensuraPlayerCapability.getRace(player) instanceof TaratectRace) {
                // TaratectRace is tested after the Great, Greater, Arch and Queen entries; by the
                // first-match rule, any of those that extend it rely on this ordering.
                event.setNewEyeHeight(1.3F);
                event.setNewSize(new EntityDimensions(1.4F, 1.7F, false));
                Objects.requireNonNull(player.m_21051_(ForgeMod.REACH_DISTANCE.get())).m_22100_(4.5D);
                Objects.requireNonNull(player.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get())).m_22100_(0.0D);
            } else if (TensuraPlayerCapability.getRace(player) instanceof ArachneRace) {
                // ArachneRace gets a tall, narrow box, 1.5 wide by 2.64 tall, with eyes at 2.3,
                // which is 0.34 below the top.
                event.setNewEyeHeight(2.3F);
                event.setNewSize(new EntityDimensions(1.5F, 2.64F, false));
                Objects.requireNonNull(player.m_21051_(ForgeMod.REACH_DISTANCE.get())).m_22100_(4.5D);
                Objects.requireNonNull(player.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get())).m_22100_(0.0D);
            } else if (TensuraPlayerCapability.getRace(player) instanceof ZanaHorowaRace) {
                event.setNewEyeHeight(1.2F);
                event.setNewSize(new EntityDimensions(2.0F, 2.0F, false));
                Objects.requireNonNull(player.m_21051_(ForgeMod.REACH_DISTANCE.get())).m_22100_(4.5D);
                Objects.requireNonNull(player.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get())).m_22100_(0.0D);
            } else if (TensuraPlayerCapability.getRace(player) instanceof EdeSaineRace) {
                event.setNewEyeHeight(1.2F);
                event.setNewSize(new EntityDimensions(1.8F, 1.8F, false));
                Objects.requireNonNull(player.m_21051_(ForgeMod.REACH_DISTANCE.get())).m_22100_(4.5D);
                Objects.requireNonNull(player.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get())).m_22100_(0.0D);
            } else if (TensuraPlayerCapability.getRace(player) instanceof ZoaEleRace) {
                event.setNewEyeHeight(1.3F);
                event.setNewSize(new EntityDimensions(1.5F, 1.8F, false));
                Objects.requireNonNull(player.m_21051_(ForgeMod.REACH_DISTANCE.get())).m_22100_(4.5D);
                Objects.requireNonNull(player.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get())).m_22100_(0.0D);
            } else if (TensuraPlayerCapability.getRace(player) instanceof SmallPoisonTaratectRace) {
                // SmallPoisonTaratectRace, SmallTaratectRace and SmallLesserTaratectRace all use
                // the smallest entry: 1.0 wide, 1.3 tall, eyes at 1.0.
                event.setNewEyeHeight(1.0F);
                event.setNewSize(new EntityDimensions(1.0F, 1.3F, false));
                Objects.requireNonNull(player.m_21051_(ForgeMod.REACH_DISTANCE.get())).m_22100_(4.5D);
                Objects.requireNonNull(player.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get())).m_22100_(0.0D);
            } else if (TensuraPlayerCapability.getRace(player) instanceof SmallTaratectRace) {
                event.setNewEyeHeight(1.0F);
                event.setNewSize(new EntityDimensions(1.0F, 1.3F, false));
                Objects.requireNonNull(player.m_21051_(ForgeMod.REACH_DISTANCE.get())).m_22100_(4.5D);
                Objects.requireNonNull(player.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get())).m_22100_(0.0D);
            } else if (TensuraPlayerCapability.getRace(player) instanceof LesserTaratectRace) {
                // LesserTaratectRace is 1.2 wide by 2.12 tall with eyes at 1.85, taller than the
                // 1.7 box used for TaratectRace.
                event.setNewEyeHeight(1.85F);
                event.setNewSize(new EntityDimensions(1.2F, 2.12F, false));
                Objects.requireNonNull(player.m_21051_(ForgeMod.REACH_DISTANCE.get())).m_22100_(4.5D);
                Objects.requireNonNull(player.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get())).m_22100_(0.0D);
            } else if (TensuraPlayerCapability.getRace(player) instanceof SmallLesserTaratectRace) {
                // Last test in the player chain; a race that matches none of these classes leaves
                // the event's size and eye height as they were and writes no attributes.
                event.setNewEyeHeight(1.0F);
                event.setNewSize(new EntityDimensions(1.0F, 1.3F, false));
                Objects.requireNonNull(player.m_21051_(ForgeMod.REACH_DISTANCE.get())).m_22100_(4.5D);
                Objects.requireNonNull(player.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get())).m_22100_(0.0D);
            }
        } else if (event.getEntity() instanceof CloneEntity clone && clone.m_21826_() instanceof Player player) {
            // The race comes from the player returned by the clone's m_21826_, not from the clone,
            // and is not null-checked first; a null race fails every instanceof, so nothing
            // changes. Values mirror the player branch entry for entry, so a change to one table
            // must be copied to the other.
            if (TensuraPlayerCapability.getRace(player) instanceof OrthocadinahtRace) {
                // Only size and eye height are set for clones; no attribute writes happen in this
                // branch.
                event.setNewEyeHeight(1.2F);
                event.setNewSize(new EntityDimensions(2.0F, 2.0F, false));
            } else if (TensuraPlayerCapability.getRace(player) instanceof GreatPoisonTaratectRace) {
                event.setNewEyeHeight(1.2F);
                event.setNewSize(new EntityDimensions(1.7F, 1.8F, false));
            } else if (TensuraPlayerCapability.getRace(player) instanceof PoisonTaratectRace) {
                event.setNewEyeHeight(1.3F);
                event.setNewSize(new EntityDimensions(1.5F, 1.8F, false));
            } else if (TensuraPlayerCapability.getRace(player) instanceof LesserPoisonTaratectRace) {
                event.setNewEyeHeight(1.5F);
                event.setNewSize(new EntityDimensions(1.4F, 1.8F, false));
            } else if (TensuraPlayerCapability.getRace(player) instanceof QueenTaratectRace) {
                event.setNewEyeHeight(2.9F);
                event.setNewSize(new EntityDimensions(2.0F, 3.4F, false));
            } else if (TensuraPlayerCapability.getRace(player) instanceof ArchTaratectRace) {
                event.setNewEyeHeight(2.1F);
                event.setNewSize(new EntityDimensions(2.0F, 2.5F, false));
            } else if (TensuraPlayerCapability.getRace(player) instanceof GreaterTaratectRace) {
                event.setNewEyeHeight(1.4F);
                event.setNewSize(new EntityDimensions(2.0F, 2.0F, false));
            } else if (TensuraPlayerCapability.getRace(player) instanceof GreatTaratectRace) {
                event.setNewEyeHeight(1.3F);
                event.setNewSize(new EntityDimensions(1.8F, 1.8F, false));
            } else if (TensuraPlayerCapability.getRace(player) instanceof TaratectRace) {
                event.setNewEyeHeight(1.3F);
                event.setNewSize(new EntityDimensions(1.4F, 1.7F, false));
            } else if (TensuraPlayerCapability.getRace(player) instanceof ArachneRace) {
                event.setNewEyeHeight(2.3F);
                event.setNewSize(new EntityDimensions(1.5F, 2.64F, false));
            } else if (TensuraPlayerCapability.getRace(player) instanceof ZanaHorowaRace) {
                event.setNewEyeHeight(1.2F);
                event.setNewSize(new EntityDimensions(2.0F, 2.0F, false));
            } else if (TensuraPlayerCapability.getRace(player) instanceof EdeSaineRace) {
                event.setNewEyeHeight(1.2F);
                event.setNewSize(new EntityDimensions(1.8F, 1.8F, false));
            } else if (TensuraPlayerCapability.getRace(player) instanceof ZoaEleRace) {
                event.setNewEyeHeight(1.3F);
                event.setNewSize(new EntityDimensions(1.5F, 1.8F, false));
            } else if (TensuraPlayerCapability.getRace(player) instanceof SmallPoisonTaratectRace) {
                event.setNewEyeHeight(1.0F);
                event.setNewSize(new EntityDimensions(1.0F, 1.3F, false));
            } else if (TensuraPlayerCapability.getRace(player) instanceof SmallTaratectRace) {
                event.setNewEyeHeight(1.0F);
                event.setNewSize(new EntityDimensions(1.0F, 1.3F, false));
            } else if (TensuraPlayerCapability.getRace(player) instanceof LesserTaratectRace) {
                // Matches the player branch: 1.2 wide by 2.12 tall with eyes at 1.85.
                event.setNewEyeHeight(1.85F);
                event.setNewSize(new EntityDimensions(1.2F, 2.12F, false));
            } else if (TensuraPlayerCapability.getRace(player) instanceof SmallLesserTaratectRace) {
                // Final clone entry; as in the player branch, an unmatched race leaves the clone's
                // size unchanged.
                event.setNewEyeHeight(1.0F);
                event.setNewSize(new EntityDimensions(1.0F, 1.3F, false));
            }
        }
    }

}
