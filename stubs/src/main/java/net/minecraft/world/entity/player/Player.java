// Stand-in for a player: profile, inventory, abilities (host code the mods run in; not the real thing).
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.EnumSet;
import java.util.Set;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    private final ProfilePublicKey key;
    private final Inventory inventory = new Inventory(this);
    public final InventoryMenu f_36095_ = new InventoryMenu(inventory, true, this);
    /** The menu open now: the inventory's when no other is. */
    public AbstractContainerMenu f_36096_ = f_36095_;
    private final Abilities abilities = new Abilities();
    public final Set<PlayerModelPart> shownParts = EnumSet.allOf(PlayerModelPart.class);
    public double f_36102_, f_36103_, f_36104_, f_36105_, f_36106_, f_36075_;
    public boolean spectator, creative;

    protected Player(Level level, GameProfile profile, ProfilePublicKey key) {
        super(level);
        this.profile = profile;
        this.key = key;
        this.uuid = profile.getId();
    }

    public GameProfile m_36316_() { return profile; }

    public ProfilePublicKey m_219760_() { return key; }

    public Inventory m_150109_() { return inventory; }

    public Abilities m_150110_() { return abilities; }

    public void m_6885_() {}

    public boolean m_36170_(PlayerModelPart part) { return shownParts.contains(part); }

    public boolean m_5833_() { return spectator; }

    public boolean m_7500_() { return creative; }

    @Override public String m_6302_() { return profile.getName(); }

    /** Shows a message in chat, or above the hotbar. */
    public void m_5661_(Component message, boolean actionBar) {}

    /**
     * Logs a line to the level's event list, while the game's Player does nothing here and sends
     * only in its server subclass.
     */
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        f_19853_.events.add("sound " + sound.location() + " to " + m_6302_());
    }

    /** The main hand is the selected inventory slot. */
    @Override public ItemStack m_6844_(EquipmentSlot slot) {
        // The offhand and armour use LivingEntity's slot map, whereas the game's Player keeps them
        // in its inventory's offhand and armour lists.
        return slot == EquipmentSlot.MAINHAND ? inventory.f_35974_.get(inventory.selected) : super.m_6844_(slot);
    }

    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.f_35974_.set(inventory.selected, stack);
        else super.m_8061_(slot, stack);
    }
}
