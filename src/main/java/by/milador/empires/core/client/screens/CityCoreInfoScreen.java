/*
 * City info screen showing the city's name, id and budget above a 15×15 grid of chunks centred on
 * the player. Claimed chunks are copied from the menu when the widgets are built, so the grid does
 * not refresh until the screen rebuilds. A left click on an unclaimed cell selects it and enables
 * the buy button. Buying sends a ClaimChunkPacket for the selected chunk and closes the screen.
 * chunkAt converts between mouse pixels and chunk coordinates for clicks, hover and hints.
 * drawChunkGrid does the reverse mapping to paint the cells.
 */
package by.milador.empires.core.client.screens;

import by.milador.empires.core.common.city.menus.CityCoreInfoMenu;
import by.milador.empires.core.common.network.city.ClaimChunkPacket;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.ChunkPos;

public class CityCoreInfoScreen extends AbstractContainerScreen<CityCoreInfoMenu> {
    private final CityCoreInfoMenu menu;

    /**
     * A radius of 7 gives 2*7+1 = 15 cells per side. At 8 px per cell, the grid is 120 px square.
     */
    private static final int GRID_RADIUS = 7;
    private static final int CELL_SIZE = 8;
    private static final int PADDING = 10;

    private int gridLeft, gridTop, gridSizePx;
    private ChunkPos playerChunk;
    /**
     * Null means no selection. Clicking a claimed cell clears it, so it never points at a chunk
     * known to be claimed.
     */
    private ChunkPos selected;
    private Button buyBtn;
    private Button closeBtn;
    /**
     * Rebuilt from the menu on each widget build and only read afterwards.
     */
    private final Set<ChunkPos> claimed = new HashSet<>();

    public CityCoreInfoScreen(CityCoreInfoMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        this.menu = menu;
    }

    @Override
    protected void m_7027_(PoseStack ps, int mx, int my) {}

    @Override
    protected void m_7856_() {
        super.m_7856_();
        Minecraft mc = Minecraft.m_91087_();
        // Uses the local player's current chunk as the grid centre, falling back to chunk 0,0 when
        // there is no player.
        if (mc.f_91074_ != null) {
            playerChunk = new ChunkPos(mc.f_91074_.m_20183_());
        } else {
            playerChunk = new ChunkPos(0, 0);
        }

        int cells = GRID_RADIUS * 2 + 1;
        gridSizePx = cells * CELL_SIZE;
        // Example: with a screen width of 320, gridLeft = (320 - 120) / 2 = 100.
        gridLeft = (this.f_96543_ - gridSizePx) / 2;
        gridTop = (this.f_96544_ - gridSizePx) / 2;

        // If the menu has no set, the previous contents are kept rather than cleared.
        if (menu.getClaimedChunks() != null) {
            claimed.clear();
            claimed.addAll(menu.getClaimedChunks());
        }

        buyBtn = new Button(
                gridLeft, gridTop + gridSizePx + PADDING,
                Math.min(gridSizePx, 240), 20,
                Component.m_237115_("void.city.title.button.chunk.buy"),
                btn -> onBuy()
        );
        // This flag is set false here and true only when an unclaimed cell is picked, so it gates
        // the buy button.
        buyBtn.f_93623_ = false;

        // Placed PADDING px to the right of the buy button, on the same row below the grid.
        closeBtn = new Button(
                gridLeft + Math.min(gridSizePx, 240) + PADDING, gridTop + gridSizePx + PADDING,
                80, 20,
                Component.m_237115_("void.city.title.button.close"),
                btn -> this.m_7379_()
        );

        this.m_142416_(buyBtn);
        this.m_142416_(closeBtn);
    }

    /**
     * Both early returns leave the screen open without sending anything.
     */
    private void onBuy() {
        if (selected == null) return;

        UUID cityId = menu.getCityId();
        if (cityId == null) return;

        new ClaimChunkPacket(cityId, selected.f_45578_, selected.f_45579_).sendToServer();
        this.m_7379_();
    }

    /**
     * Closes through the inherited behaviour, which tells the server the container closed and then
     * clears the client's current screen.
     */
    @Override
    public void m_7379_() {
        super.m_7379_();
    }

    /**
     * Only left clicks inside the grid are handled here. Other clicks go to super, so the buttons
     * still work.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            ChunkPos hovered = chunkAt((int)mouseX, (int)mouseY);
            if (hovered != null) {
                if (isClaimed(hovered)) {
                    selected = null;
                    buyBtn.f_93623_ = false;
                    return true;
                } else {
                    selected = hovered;
                    buyBtn.f_93623_ = true;
                    return true;
                }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    private boolean isClaimed(ChunkPos cp) {
        return claimed.contains(cp);
    }

    /**
     * Example: gridLeft 100, gridTop 60, mouse at (140, 150) gives relX 40 and relY 90. That is
     * cell (5, 11), so the offset from the player chunk is dx -2, dz 4.
     */
    private ChunkPos chunkAt(int mx, int my) {
        if (mx < gridLeft || my < gridTop) return null;

        int relX = mx - gridLeft;
        int relY = my - gridTop;
        // The upper bounds limit cell indices to 0..14, so offsets stay within -7..7.
        if (relX < 0 || relY < 0 || relX >= gridSizePx || relY >= gridSizePx) return null;

        int dx = (relX / CELL_SIZE) - GRID_RADIUS;
        int dz = (relY / CELL_SIZE) - GRID_RADIUS;
        return new ChunkPos(playerChunk.f_45578_ + dx, playerChunk.f_45579_ + dz);
    }

    @Override
    protected void m_7286_(PoseStack poseStack, float partialTicks, int mouseX, int mouseY) {}

    /**
     * The grid is drawn after super, so it paints over the container contents. The three info
     * lines sit 32, 20 and 8 px above the grid.
     */
    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        this.m_7333_(poseStack);
        super.m_6305_(poseStack, mouseX, mouseY, partialTicks);

        int infoX = this.f_96543_ / 2 - 100;
        int infoY = gridTop - 32;
        this.m_93236_(poseStack, this.f_96547_, "Город: " + menu.getCityName(), infoX, infoY, 0xFFFFFF);
        this.m_93236_(poseStack, this.f_96547_, "UUID: " + menu.getCityId(), infoX, infoY + 12, 0xAAAAAA);
        this.m_93236_(poseStack, this.f_96547_, "Budget: " + menu.getBudget(), infoX, infoY + 24, 0xAAAAAA);

        // Рендерим сетку
        drawChunkGrid(poseStack, mouseX, mouseY);

        // Подсказка под сеткой
        ChunkPos hovered = chunkAt(mouseX, mouseY);
        // The hint row starts 34 px below the grid, just under the 20 px button row placed 10 px
        // below the grid.
        if (hovered != null) {
            String hint = "Зелёный — ваш; Белый — наведение; Жёлтый — выбран";
            this.m_93236_(poseStack, this.f_96547_, hint, gridLeft, gridTop + gridSizePx + 14 + 20, 0xCCCCCC);
        }
    }

    /**
     * Walks every cell row by row, painting the fill, then black edges on all four sides.
     */
    private void drawChunkGrid(PoseStack ps, int mouseX, int mouseY) {
        int cells = GRID_RADIUS * 2 + 1;
        ChunkPos hovered = chunkAt(mouseX, mouseY);

        for (int ix = 0; ix < cells; ix++) {
            for (int iz = 0; iz < cells; iz++) {
                int x = gridLeft + ix * CELL_SIZE;
                int y = gridTop + iz * CELL_SIZE;

                int dx = ix - GRID_RADIUS;
                int dz = iz - GRID_RADIUS;
                ChunkPos cp = new ChunkPos(playerChunk.f_45578_ + dx, playerChunk.f_45579_ + dz);

                // Цвета для клейма
                int fillColor = 0xFF2B2B2B; // фон
                // Cells whose ix+iz is even get the lighter shade, giving a checkerboard.
                if ((ix + iz) % 2 == 0) fillColor = 0xFF333333; // шашечка
                // Later assignments override earlier ones. The order of precedence is selected,
                // then hovered, then the player's chunk, then claimed, then the checker shade.
                if (isClaimed(cp)) fillColor = 0xFF2ECC71; // свой чанк зелёный
                if (cp.equals(playerChunk)) fillColor = 0xFF2F5BFF; // чанк игрока
                if (hovered != null && cp.equals(hovered)) fillColor = 0xFFFFFFFF; // наведение
                if (selected != null && cp.equals(selected)) fillColor = 0xFFFFD54F; // выбор

                // Fill and edges stop at CELL_SIZE - 1, so adjacent cells' borders do not overlap.
                this.m_93172_(ps, x, y, x + CELL_SIZE - 1, y + CELL_SIZE - 1, fillColor);
                // Границы ячейки
                this.m_93154_(ps, x, x + CELL_SIZE - 1, y, 0xFF000000);
                this.m_93154_(ps, x, x + CELL_SIZE - 1, y + CELL_SIZE - 1, 0xFF000000);
                this.m_93222_(ps, x, y, y + CELL_SIZE - 1, 0xFF000000);
                this.m_93222_(ps, x + CELL_SIZE - 1, y, y + CELL_SIZE - 1, 0xFF000000);
            }
        }
    }
}
