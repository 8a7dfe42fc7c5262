/*
 * Screen for naming a new city at a block position taken from its menu. It shows one text field
 * and a confirm button. Pressing confirm sends the typed name and the menu's block coordinates to
 * the server as a CreateCityPacket, then closes the screen. The label and background render hooks
 * are left empty.
 */
package by.milador.empires.core.client.screens;

import by.milador.empires.core.common.city.menus.CityCoreCreateMenu;
import by.milador.empires.core.common.network.city.CreateCityPacket;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class CityCoreCreateScreen extends AbstractContainerScreen<CityCoreCreateMenu> {
    private EditBox cityNameField;
    private Button confirmButton;

    public CityCoreCreateScreen(CityCoreCreateMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
    }

    /**
     * Empty, so the default container title and inventory labels are not drawn.
     */
    @Override
    protected void m_7027_(PoseStack ps, int mx, int my) {}

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // A 200 px wide field placed at width/2 - 100 sits centred horizontally, 20 px above the
        // vertical centre.
        this.cityNameField = new EditBox(
                this.f_96547_,
                this.f_96543_ / 2 - 100,
                this.f_96544_ / 2 - 20,
                200,
                20,
        Component.m_237115_("void.city.title.button.city_name")
        );
        // Registering the field as a child lets it receive keyboard and mouse input.
        this.m_142416_(this.cityNameField);
        this.confirmButton = this.m_142416_(new Button(
                this.f_96543_ / 2 - 50,
                this.f_96544_ / 2 + 20,
                100,
                20,
                Component.m_237115_("void.city.title.button.confirm"),
                (button) -> {
                    // The name is sent exactly as typed, with no check on the client.
                    String name = this.cityNameField.m_94155_();
                    // The position comes from the menu and is split into int x, y, z for the
                    // packet.
                    BlockPos pos = this.f_97732_.getPos();
                    new CreateCityPacket(name, pos.m_123341_(), pos.m_123342_(), pos.m_123343_())
                            .sendToServer();
                    // The screen closes right after sending, without waiting for any reply.
                    this.m_7379_();
                }
        ));
    }

    /**
     * Empty, so nothing is drawn behind the widgets.
     */
    @Override
    protected void m_7286_(PoseStack poseStack, float partialTicks, int mouseX, int mouseY) {}
}
