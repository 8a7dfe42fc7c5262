/*
 * Client-side market screen that shows the offers held by a market block entity, grouped by item,
 * next to a grid of the player's inventory. Clicking an offer row selects it for buying, and
 * clicking a slot selects it for selling. Buy, sell and claim actions go to the server as packets
 * carrying the block position. The row list is rebuilt from be.getOffers() on every frame.
 * Hit-testing and drawing walk the same rows with the same heights and the same scrollY, so a
 * click lands on the row drawn under the cursor.
 */
package by.milador.empires.core.client.screens;

import by.milador.empires.core.common.city.blocks.market.MarketBlockEntity;
import by.milador.empires.core.common.city.menus.MarketMenu;
import by.milador.empires.core.common.network.market.BuyFromMarketPacket;
import by.milador.empires.core.common.network.market.ClaimSellerPayoutsPacket;
import by.milador.empires.core.common.network.market.RequestMarketOffersPacket;
import by.milador.empires.core.common.network.market.SellToMarketPacket;
import by.milador.empires.core.common.storage.MarketOffer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class MarketScreen extends AbstractContainerScreen<MarketMenu> {

    // ---------- Layout ----------
    private static final int PADDING = 8;
    /**
     * Top-left corner of the offer list pane; its visible height is not fixed but comes from
     * leftPaneHeight(), so it grows with screen height.
     */
    private static final int LEFT_X  = 20;
    private static final int LEFT_Y  = 40;
    private static final int LEFT_W  = 260;   // видимая ширина левой панели
    private static final int ROW_H   = 18;    // высота строки офера
    private static final int HEADER_H= 20;    // высота хедера предмета

    /**
     * Inventory grid of 9 by 4 slots, 18 px each, at fixed screen coordinates; slot index is row *
     * 9 + col, so it covers the first 36 entries of the player's main item list.
     */
    private static final int INV_X   = 300;
    private static final int INV_Y   = 40;
    private static final int SLOT    = 18;
    private static final int INV_COLS= 9;
    private static final int INV_ROWS= 4;

    private static final int BUTTON_BAR_H = 26;

    // ---------- UI sanity ----------
    private static final int  UI_MAX_QTY   = 64;
    /**
     * Client-side caps applied to the sell quantity and price before a packet is sent.
     */
    private static final long UI_MAX_PRICE = 1_000_000_000_000L;

    /**
     * Fallback key for items the registry has no key for, so groupingBy never gets a null key,
     * which it rejects with an exception.
     */
    private static final ResourceLocation UNKNOWN_ID = ResourceLocation.m_214293_("unknown", "unknown");
    /**
     * Cheapest offer first; equal prices fall back to the lower createdAt first.
     */
    private static final Comparator<MarketOffer> OFFER_ORDER =
            Comparator.comparingLong(MarketOffer::getUnitPrice)
                    .thenComparingLong(MarketOffer::getCreatedAt);

    // ---------- Buy flow ----------
    private UUID selectedOfferId = null;
    /**
     * Buying uses selectedOfferId; the row index only decides which row is highlighted.
     */
    private int  selectedRowIndex = -1; // индекс выбранной строки оффера

    // ---------- Sell flow ----------
    private int selectedInventorySlot = -1;

    // ---------- Inputs ----------
    private EditBox buyQtyField;
    private EditBox sellQtyField;
    private EditBox sellPriceField;

    // ---------- Left pane model & scroll ----------
    private static final class Row {
        /**
         * A HEADER row starts each item group and is followed by one OFFER row per offer; offerId
         * is null for headers.
         */
        enum Kind { HEADER, OFFER }
        final Kind kind;
        final ResourceLocation itemId;
        final ItemStack icon;
        final String text;
        final UUID offerId;    // для OFFER

        Row(Kind k, ResourceLocation id, ItemStack icon, String text, UUID offerId) {
            this.kind = k;
            this.itemId = id;
            this.icon = icon;
            this.text = text;
            this.offerId = offerId;
        }
        /**
         * Header rows are 20 px and offer rows 18 px; these heights are summed for contentHeightPx
         * and walked by both click handling and drawing.
         */
        int height() { return kind == Kind.HEADER ? HEADER_H : ROW_H; }
    }
    private final List<Row> rows = new ArrayList<>();
    /**
     * Pixels scrolled from the top of the content, kept between 0 and contentHeightPx minus the
     * visible pane height.
     */
    private int scrollY = 0;   // текущее смещение
    private int contentHeightPx = 0; // полная высота контента

    private final MarketBlockEntity be;

    public MarketScreen(MarketMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        // Fails at construction if the menu has no block entity, because every packet and the
        // offer list depend on it.
        this.be = Objects.requireNonNull(menu.getBlockEntity(), "MarketBlockEntity is null");
    }

    @Override
    protected void m_7286_(PoseStack ps, float partialTicks, int mx, int my) {
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Запросить офферы
        BlockPos pos = be.m_58899_();
        // Asks the server for this block's offers; the screen itself only reads be.getOffers().
        new RequestMarketOffersPacket(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()).sendToServer();

        // Нижняя кнопочная линейка
        int btnY = this.f_96544_ - BUTTON_BAR_H;

        this.m_142416_(new Button(this.f_96543_/2 - 130, btnY, 80, 20,
                Component.m_237115_("void.city.title.market.buy"),
                b -> onBuy()));

        this.m_142416_(new Button(this.f_96543_/2 - 40, btnY, 80, 20,
                Component.m_237115_("void.city.title.market.sell"),
                b -> onSell()));

        this.m_142416_(new Button(this.f_96543_/2 + 50, btnY, 80, 20,
                Component.m_237115_("void.city.title.market.pick_up"),
                b -> new ClaimSellerPayoutsPacket(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()).sendToServer()));

        // Инпуты чуть выше кнопок
        int inputY = btnY - 24;
        // Each quantity box lines up with its button, and the 80-wide price box starts 2 px after
        // the 40-wide sell box ends.
        buyQtyField    = makeNumberBox(this.f_96543_/2 - 130, inputY, 40, "1", 3);
        sellQtyField   = makeNumberBox(this.f_96543_/2 - 40,  inputY, 40, "1", 3);
        sellPriceField = makeNumberBox(this.f_96543_/2 + 2,   inputY, 80, "500", 12);

        this.m_142416_(buyQtyField);
        this.m_142416_(sellQtyField);
        this.m_142416_(sellPriceField);
    }

    private EditBox makeNumberBox(int x, int y, int w, String def, int maxLen) {
        EditBox f = new EditBox(this.f_96547_, x, y, w, 20, Component.m_237119_());
        // The filter accepts only digits or an empty string, so later parsing can fail only by
        // overflow; with lengths 3 and 12, that leaves no overflow for quantities.
        f.m_94153_(s -> s.isEmpty() || s.chars().allMatch(Character::isDigit));
        f.m_94144_(def);
        f.m_94199_(maxLen);
        f.m_94182_(true);
        return f;
    }

    @Override
    protected void m_181908_() {
        super.m_181908_();
        // The boxes are created only in setup, hence the null checks before ticking them.
        if (buyQtyField != null) buyQtyField.m_94120_();
        if (sellQtyField != null) sellQtyField.m_94120_();
        if (sellPriceField != null) sellPriceField.m_94120_();
    }

    // ---------------- Buy/Sell logic ----------------

    private void onBuy() {
        // Nothing is sent unless an offer is selected and still present in the block entity's
        // current list.
        if (selectedOfferId == null) return;
        MarketOffer o = findOffer(selectedOfferId);
        if (o == null) return;

        // An empty field defaults to the full quantity; e.g. an offer of 10 with "25" typed sends
        // 10, and "0" sends 1. The offer's version goes along with its id.
        int maxQty = Math.max(1, o.getQuantity());
        int qty = clampInt(parseInt(buyQtyField, maxQty), 1, maxQty);

        BlockPos pos = be.m_58899_();
        new BuyFromMarketPacket(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), o.getId(), qty, o.getVersion()).sendToServer();
    }

    private void onSell() {
        // Needs a client player and a selected slot inside its main item list.
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) return;
        int invSize = this.f_96541_.f_91074_.m_150109_().f_35974_.size();
        if (selectedInventorySlot < 0 || selectedInventorySlot >= invSize) return;

        ItemStack st = this.f_96541_.f_91074_.m_150109_().f_35974_.get(selectedInventorySlot);
        // An empty slot counts as 1 so the clamp range is never empty; a stack of 32 with "100"
        // typed sells 32. An empty price means 500, and "0" means 1.
        int avail = (st == null || st.m_41619_()) ? 1 : Math.min(st.m_41613_(), st.m_41741_());
        int qty = clampInt(parseInt(sellQtyField, 1), 1, Math.min(UI_MAX_QTY, Math.max(1, avail)));
        long price = clampLong(parseLong(sellPriceField, 500L), 1L, UI_MAX_PRICE);

        BlockPos pos = be.m_58899_();
        new SellToMarketPacket(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), selectedInventorySlot, qty, price).sendToServer();
    }

    // ---------------- Left pane rows (build, scroll, draw) ----------------

    private void rebuildRows() {
        // Called every frame from render, so rows always reflect the latest offer list; the
        // highlighted row is found again by the selected offer's id.
        rows.clear();
        selectedRowIndex = -1;

        List<MarketOffer> offers = be.getOffers();
        if (offers.isEmpty()) {
            contentHeightPx = 0;
            return;
        }

        // Offers are grouped by registry key; the TreeMap compares keys as strings, so headers
        // appear sorted by "namespace:path".
        Map<ResourceLocation, List<MarketOffer>> byItem = offers.stream()
                .collect(Collectors.groupingBy(
                        o -> Optional.ofNullable(ForgeRegistries.ITEMS.getKey(o.getItemCopy().m_41720_())).orElse(UNKNOWN_ID),
                        () -> new TreeMap<>(Comparator.comparing(ResourceLocation::toString)),
                        Collectors.toList()
                ));

        for (var e : byItem.entrySet()) {
            ResourceLocation itemId = e.getKey();
            List<MarketOffer> list = e.getValue();
            // The first offer's item supplies the header's icon and display name.
            ItemStack sample = list.get(0).getItemCopy();
            // header
            rows.add(new Row(Row.Kind.HEADER, itemId, sample, sample.m_41786_().getString() + " (" + itemId + ")", null));
            // offers
            list.sort(OFFER_ORDER);
            for (MarketOffer o : list) {
                // The seller is shown by the first 8 characters of the id.
                String text = "цена: " + o.getUnitPrice()
                        + "  x" + o.getQuantity()
                        + "  продавец: " + shortUuid(o.getSellerId());
                if (o.getId().equals(selectedOfferId)) selectedRowIndex = rows.size();
                rows.add(new Row(Row.Kind.OFFER, itemId, sample, text, o.getId()));
            }
        }

        // высота контента
        contentHeightPx = rows.stream().mapToInt(Row::height).sum();
    }

    /**
     * Linear search by id; returns null once the offer has left the list.
     */
    private MarketOffer findOffer(UUID offerId) {
        for (MarketOffer o : be.getOffers()) {
            if (o.getId().equals(offerId)) return o;
        }
        return null;
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // The left pane takes the click first, then the inventory grid, then the default handling
        // that reaches buttons and input boxes.
        if (clickLeftPane(mx, my)) return true;
        if (clickInventory(mx, my)) return true;
        return super.m_6375_(mx, my, button);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // Only the sign of delta counts; each notch moves one offer row. E.g. content 112 and pane
        // 80 give a maximum of 32: scrolling down from 0 goes to 18, then to 32.
        if (!insideLeftPane(mx, my)) return super.m_6050_(mx, my, delta);
        int maxScroll = Math.max(0, contentHeightPx - leftPaneHeight());
        // один «тык» мыши = 1 строка оффера
        scrollY = clampInt(scrollY - (int)Math.signum(delta) * ROW_H, 0, maxScroll);
        return true;
    }

    private boolean clickLeftPane(double mx, double my) {
        if (!insideLeftPane(mx, my)) return false;

        // Turns screen y into content y by adding the scroll offset.
        int localY = (int)my - LEFT_Y + scrollY;

        // пробегаемся по строкам, находим ту, что под курсором
        int yAcc = 0;
        for (int i = 0; i < rows.size(); i++) {
            Row r = rows.get(i);
            int h = r.height();
            // Accumulates row heights exactly as drawLeftPane does; a header click is consumed but
            // leaves the selection alone.
            if (localY >= yAcc && localY < yAcc + h) {
                if (r.kind == Row.Kind.OFFER) {
                    selectedOfferId = r.offerId;
                    selectedRowIndex = i;
                    MarketOffer o = findOffer(selectedOfferId);
                    if (o != null && buyQtyField != null) {
                        // Prefills the buy box with the whole offer quantity, at least 1.
                        buyQtyField.m_94144_(String.valueOf(Math.max(1, o.getQuantity())));
                    }
                }
                return true;
            }
            yAcc += h;
        }
        return true; // кликнули в левой панели, но мимо контента — поглощаем клик
    }

    private boolean insideLeftPane(double mx, double my) {
        // The pane's bottom edge moves with screen height through leftPaneHeight().
        return mx >= LEFT_X && mx < LEFT_X + LEFT_W
                && my >= LEFT_Y && my < LEFT_Y + leftPaneHeight();
    }

    private boolean clickInventory(double mx, double my) {
        int invW = INV_COLS * SLOT, invH = INV_ROWS * SLOT;
        if (!(mx >= INV_X && mx < INV_X + invW && my >= INV_Y && my < INV_Y + invH)) return false;
        // E.g. a click at (330, 60) gives col 1, row 1 and slot 10.
        int col = (int) ((mx - INV_X) / SLOT);
        int row = (int) ((my - INV_Y) / SLOT);
        int idx = row * INV_COLS + col;

        // Without a player the click is not consumed and falls through to default handling.
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) return false;
        int invSize = this.f_96541_.f_91074_.m_150109_().f_35974_.size();
        if (idx >= 0 && idx < invSize) {
            selectedInventorySlot = idx;
            if (sellQtyField != null) {
                ItemStack st = this.f_96541_.f_91074_.m_150109_().f_35974_.get(idx);
                int avail = (st == null || st.m_41619_()) ? 1 : Math.min(st.m_41613_(), st.m_41741_());
                // Prefills the sell box with the stack size, capped at 64 and at least 1.
                sellQtyField.m_94144_(String.valueOf(Math.max(1, Math.min(avail, UI_MAX_QTY))));
            }
            return true;
        }
        return false;
    }

    /**
     * Draws nothing here; this screen's own labels are drawn in render.
     */
    @Override protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) { /* свои подписи */ }

    @Override
    public void m_6305_(PoseStack ps, int mouseX, int mouseY, float partialTicks) {
        // Draw order: background, then the superclass pass, then title, rows, labels and inventory
        // on top; later draws cover earlier ones.
        m_7333_(ps);
        super.m_6305_(ps, mouseX, mouseY, partialTicks);

        // Заголовок
        m_93208_(ps, this.f_96547_, this.f_96539_.getString(), this.f_96543_ / 2, 8, 0xFFFFFF);

        // Перестроить строки
        rebuildRows();

        // Левая панель
        drawLeftPane(ps);

        // Подписи к полям
        int btnY = this.f_96544_ - BUTTON_BAR_H;
        int inputY = btnY - 24;
        // Each label sits to the left of its input box.
        this.f_96547_.m_92883_(ps, "К-во", this.f_96543_/2 - 130 - 24, inputY + 6, 0xFFD0D0D0);
        this.f_96547_.m_92883_(ps, "К-во", this.f_96543_/2 - 40 - 24, inputY + 6, 0xFFD0D0D0);
        this.f_96547_.m_92883_(ps, "Цена",  this.f_96543_/2 + 2 - 28, inputY + 6, 0xFFD0D0D0);

        // Инвентарь
        renderInventoryGrid(ps);
    }

    private void drawLeftPane(PoseStack ps) {
        int visible = leftPaneHeight();
        // рамка панели
        m_93172_(ps, LEFT_X - 2, LEFT_Y - 2, LEFT_X + LEFT_W + 2, LEFT_Y + visible + 2, 0x66000000);

        // видимая область
        int yAcc = 0; // локальная высота с учётом скролла
        int startY = scrollY;
        int endY   = scrollY + visible;

        for (int i = 0; i < rows.size(); i++) {
            Row r = rows.get(i);
            int h = r.height();
            int rowTop = yAcc;
            int rowBot = yAcc + h;

            // попадает ли строка в видимую зону
            if (rowBot <= startY) { yAcc += h; continue; }
            if (rowTop >= endY) break;

            // LEFT_Y + rowTop - scrollY, so a row cut by the pane top starts above it, where the
            // click test places it; e.g. scrollY 18 and rowTop 38 give LEFT_Y + 20.
            int drawY = LEFT_Y + (rowTop - startY);

            // выделение
            if (r.kind == Row.Kind.OFFER && i == selectedRowIndex) {
                m_93172_(ps, LEFT_X, drawY, LEFT_X + LEFT_W, drawY + h, 0x33FFFF00);
            }

            if (r.kind == Row.Kind.HEADER) {
                // полосочка под заголовок
                m_93172_(ps, LEFT_X, drawY, LEFT_X + LEFT_W, drawY + h, 0x22111111);
                // иконка
                this.f_96542_.m_115203_(r.icon, LEFT_X + 2, drawY + 2);
                this.f_96542_.m_115169_(this.f_96547_, r.icon, LEFT_X + 2, drawY + 2);
                // текст
                this.f_96547_.m_92883_(ps, r.text, LEFT_X + 24, drawY + 5, 0xFFFFFF);
            } else { // OFFER
                this.f_96547_.m_92883_(ps, r.text, LEFT_X + 4, drawY + 5, 0xFFE0E0E0);
            }

            yAcc += h;
        }

        // если список пуст
        if (rows.isEmpty()) {
            this.f_96547_.m_92883_(ps, "Нет доступных офферов", LEFT_X + 6, LEFT_Y + 6, 0xFFAAAAAA);
        }
    }

    private void renderInventoryGrid(PoseStack ps) {
        // заголовок
        this.f_96547_.m_92883_(ps, "Твой инвентарь:", INV_X, INV_Y - 12, 0xFFFFFF);

        // бэкграунд инвентаря
        int invW = INV_COLS * SLOT, invH = INV_ROWS * SLOT;
        m_93172_(ps, INV_X - 2, INV_Y - 2, INV_X + invW + 2, INV_Y + invH + 2, 0x66000000);

        // The frame and title are drawn even when there is no player.
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) return;
        List<ItemStack> items = this.f_96541_.f_91074_.m_150109_().f_35974_;

        for (int r = 0; r < INV_ROWS; r++) {
            for (int c = 0; c < INV_COLS; c++) {
                int idx = r * INV_COLS + c;
                int x = INV_X + c * SLOT;
                int y = INV_Y + r * SLOT;

                // фон слота
                m_93172_(ps, x, y, x + SLOT, y + SLOT, 0x22000000);

                // выделение выбранного слота
                if (idx == selectedInventorySlot) {
                    m_93172_(ps, x, y, x + SLOT, y + SLOT, 0x33FFFF00);
                }

                // Guards against an item list shorter than the 36 grid cells.
                if (idx < items.size()) {
                    ItemStack st = items.get(idx);
                    if (!st.m_41619_()) {
                        this.f_96542_.m_115203_(st, x + 1, y + 1);
                        this.f_96542_.m_115169_(this.f_96547_, st, x + 1, y + 1);
                    }
                }
            }
        }
    }

    // ---------------- helpers ----------------

    private int leftPaneHeight() {
        // до верха полей ввода, что на 24 выше кнопочной линейки
        int bottom = this.f_96544_ - BUTTON_BAR_H - 24 - PADDING; // отступ
        // The pane ends 8 px above the input boxes and is at least one offer row tall; e.g.
        // height 240 gives bottom 182 and pane height 142.
        return Math.max(ROW_H, bottom - LEFT_Y);
    }

    /**
     * E.g. clampInt(0, 1, 10) is 1, and clampInt(25, 1, 10) is 10.
     */
    private static int clampInt(int v, int min, int max) { return v < min ? min : Math.min(v, max); }
    private static long clampLong(long v, long min, long max) { return v < min ? min : Math.min(v, max); }

    private static int parseInt(EditBox f, int def) {
        // Empty text gives the default, and so does a number too large for the type, through the
        // caught exception.
        try { String s = f.m_94155_().trim(); return s.isEmpty() ? def : Integer.parseInt(s); }
        catch (Exception e) { return def; }
    }
    private static long parseLong(EditBox f, long def) {
        try { String s = f.m_94155_().trim(); return s.isEmpty() ? def : Long.parseLong(s); }
        catch (Exception e) { return def; }
    }

    private static String shortUuid(UUID id) {
        String s = id.toString();
        // Keeps the first 8 characters of the canonical string, which is the first hex group.
        return s.substring(0, 8);
    }
}
