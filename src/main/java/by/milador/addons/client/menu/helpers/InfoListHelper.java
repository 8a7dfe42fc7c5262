/*
 * Collects rows of text, label-value pairs, dividers and blank space in order, then either
 * measures the block or turns it into positioned draw operations. Rows are appended by the builder
 * methods and read by measureHeight, measureWidth and layout, which all advance y the same way for
 * each row kind, so the measured height matches the span that layout produces. Label-value rows
 * share one value column whose x is the widest label plus labelValueGap. The bottom-divider flag
 * is only stored and reported here; nothing in this class draws it.
 */
package by.milador.addons.client.menu.helpers;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class InfoListHelper {
    private final int rowHeight;
    private final int gapAfterDivider;
    private final int labelValueGap;

    private enum Kind { TEXT, LABEL_VALUE, DIVIDER, SPACE }

    /**
     * One queued row; fields its kind does not use are null or 0, and space is read only for SPACE
     * rows.
     */
    private static class Row {
        final Kind kind;
        final Component leftText;
        final Component rightText;
        final int leftColor;
        final int rightColor;
        final int space;

        Row(Kind kind, Component leftText, Component rightText, int leftColor, int rightColor, int space) {
            this.kind = kind;
            this.leftText = leftText;
            this.rightText = rightText;
            this.leftColor = leftColor;
            this.rightColor = rightColor;
            this.space = space;
        }
    }

    /**
     * Output of layout, each carrying the y it was placed at; the interface is sealed to the three
     * op classes, so a switch over them can be exhaustive.
     */
    public sealed interface Op permits OpText, OpLabelValue, OpDivider {
        int y();
    }

    private final List<Row> rows = new ArrayList<>();
    private boolean bottomDivider = false;

    public InfoListHelper(int rowHeight, int labelValueGap, int gapAfterDivider) {
        this.rowHeight = rowHeight;
        this.labelValueGap = labelValueGap;
        this.gapAfterDivider = gapAfterDivider;
    }

    public InfoListHelper withBottomDivider(boolean v) { this.bottomDivider = v; return this; }
    public boolean wantsBottomDivider() { return bottomDivider; }

    public InfoListHelper text(Component text, int color) {
        rows.add(new Row(Kind.TEXT, text, null, color, 0, 0));
        return this;
    }
    public InfoListHelper labelValue(Component label, Component value, int labelColor, int valueColor) {
        rows.add(new Row(Kind.LABEL_VALUE, label, value, labelColor, valueColor, 0));
        return this;
    }
    public InfoListHelper divider() {
        rows.add(new Row(Kind.DIVIDER, null, null, 0, 0, 0));
        return this;
    }
    public InfoListHelper space(int px) {
        rows.add(new Row(Kind.SPACE, null, null, 0, 0, px));
        return this;
    }
    public void clear() { rows.clear(); }

    /**
     * Widest label among LABEL_VALUE rows according to font.m_92852_; with none it is 0, which
     * puts the value column at startX plus labelValueGap.
     */
    public int computeLabelWidth(Font font) {
        int w = 0;
        for (var r : rows) if (r.kind == Kind.LABEL_VALUE && r.leftText != null)
            w = Math.max(w, font.m_92852_(r.leftText));
        return w;
    }

    /**
     * Each text or label-value row adds rowHeight, each divider 1px plus gapAfterDivider and each
     * space its own pixel count; e.g. rowHeight 10, gap 3 and the rows text, divider, label-value
     * give 24.
     */
    public int measureHeight() {
        int y = 0;
        for (var r : rows) {
            switch (r.kind) {
                case TEXT, LABEL_VALUE -> y += rowHeight;
                case DIVIDER -> y += 1 + gapAfterDivider;
                case SPACE -> y += r.space;
            }
        }
        return y;
    }

    /**
     * Divider and SPACE rows add no width. A label-value row counts as the shared label column
     * plus gap plus its value, so a short label still takes the widest label's width.
     */
    public int measureWidth(Font font) {
        int labelW = computeLabelWidth(font);
        int maxW = 0;
        for (var r : rows) {
            switch (r.kind) {
                case TEXT -> {
                    if (r.leftText != null) maxW = Math.max(maxW, font.m_92852_(r.leftText));
                }
                case LABEL_VALUE -> {
                    int vW = (r.rightText != null) ? font.m_92852_(r.rightText) : 0;
                    maxW = Math.max(maxW, labelW + labelValueGap + vW);
                }
            }
        }
        return maxW;
    }

    public static final class OpText implements Op {
        public final int x, y, color; public final Component text;
        public OpText(int x, int y, Component text, int color) { this.x = x; this.y = y; this.text = text; this.color = color; }
        public int y() { return y; }
    }
    public static final class OpLabelValue implements Op {
        public final int labelX, valueX, y, labelColor, valueColor;
        public final Component label, value;
        public OpLabelValue(int labelX, int valueX, int y, Component label, int labelColor, Component value, int valueColor) {
            this.labelX = labelX; this.valueX = valueX; this.y = y;
            this.label = label; this.labelColor = labelColor; this.value = value; this.valueColor = valueColor;
        }
        public int y() { return y; }
    }
    public static final class OpDivider implements Op {
        public final int x, y; public OpDivider(int x, int y) { this.x = x; this.y = y; }
        public int y() { return y; }
    }

    public List<Op> layout(Font font, int startX, int startY) {
        final int labelW = computeLabelWidth(font);
        final int x = startX;
        int y = startY;
        // All values start at this one x so they line up in a column.
        final int valueX = startX + labelW + labelValueGap;

        List<Op> ops = new ArrayList<>(rows.size());
        for (var r : rows) {
            switch (r.kind) {
                case TEXT -> { ops.add(new OpText(x, y, r.leftText, r.leftColor)); y += rowHeight; }
                case LABEL_VALUE -> { ops.add(new OpLabelValue(x, valueX, y, r.leftText, r.leftColor, r.rightText, r.rightColor)); y += rowHeight; }
                case DIVIDER -> { ops.add(new OpDivider(x, y)); y += 1 + gapAfterDivider; }
                // SPACE rows only move y and produce no op, so the returned list can be shorter
                // than the row list.
                case SPACE -> y += r.space;
            }
        }
        return ops;
    }
}
