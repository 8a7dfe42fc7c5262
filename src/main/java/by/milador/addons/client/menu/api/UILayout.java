/*
 * Keeps named rectangles for menu layout, each either absolute or stored relative to a named
 * parent, and resolves absolute positions in get by walking up the parent chain. The placement
 * helpers read a reference node's stored rect, compute the new node's local offsets and then call
 * addChild, which records the parent link and runs an upward growth pass. Autosize flags, padding
 * and minimum sizes are kept per name in separate maps and only take effect during growth or
 * recompute passes, so set them before adding children or run recomputeTree afterwards. Stored
 * Rect objects are mutable and are resized in place.
 */
package by.milador.addons.client.menu.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Layout manager with a shared coordinate space and optional parent-child hierarchy.
 * - If a node has a parent: its rect is treated as "local" to the parent top-left (0,0).
 * - If a node has no parent: its rect is absolute (screen-space).
 */
public class UILayout {

    /**
     * Stored rect per name, local to the parent for children and absolute for top-level nodes;
     * autosize resizes these same objects, so a Rect handed to addRect, addChildRect or attach is
     * modified too.
     */
    private final Map<String, Rect> elements = new HashMap<>();
    private final Map<String, String> parents = new HashMap<>();
    /**
     * Child names per parent in insertion order; adding the same child again appends a second
     * entry.
     */
    private final Map<String, List<String>> children = new HashMap<>();

    /**
     * Autosize flags per name; a missing entry reads as false, so a node keeps its declared size
     * unless setAutoSize was called for it.
     */
    private final Map<String, Boolean> autoW = new HashMap<>();
    private final Map<String, Boolean> autoH = new HashMap<>();

    /**
     * Padding per side in pixels; a node without an entry is treated as having zero padding on
     * each side.
     */
    private static class Insets {
        int l, t, r, b;
        Insets(int l, int t, int r, int b) { this.l=l; this.t=t; this.r=r; this.b=b; }
    }
    private final Map<String, Insets> padding = new HashMap<>();

    private static class MinSize {
        int w, h;
        MinSize(int w, int h) { this.w=w; this.h=h; }
    }
    private final Map<String, MinSize> minSize = new HashMap<>();

    /**
     * Mutable rectangle with integer position and size; the derive methods return new Rects and
     * leave this one unchanged.
     */
    public static class Rect {
        public int x, y, w, h;

        public Rect(int x, int y, int w, int h) {
            this.x = x; this.y = y; this.w = w; this.h = h;
        }

        public int right()  { return x + w; }
        public int bottom() { return y + h; }
        /**
         * Integer division: a rect at x=0 with w=7 has centerX 3.
         */
        public int centerX(){ return x + w / 2; }
        public int centerY(){ return y + h / 2; }

        public Rect offset(int dx, int dy) { return new Rect(x + dx, y + dy, w, h); }
        public Rect offset(int dx, int dy, int newW, int newH) { return new Rect(x + dx, y + dy, newW, newH); }
        /**
         * Shrinks by the inset on each side, e.g. inset(5) on (0,0,100,40) gives (5,5,90,30);
         * nothing is clamped, so a large inset yields a negative size.
         */
        public Rect inset(int inset) { return new Rect(x + inset, y + inset, w - inset * 2, h - inset * 2); }
        public Rect inset(int left, int top, int right, int bottom) { return new Rect(x + left, y + top, w - left - right, h - top - bottom); }
        public Rect size(int newW, int newH) { return new Rect(x, y, newW, newH); }

        /**
         * The local variants drop this rect's x and y and keep only its size, for building child
         * rects relative to this one's top-left.
         */
        public Rect toLocal() { return new Rect(0, 0, w, h); }
        public Rect localInset(int inset) { return new Rect(inset, inset, w - inset * 2, h - inset * 2); }
        public Rect localInset(int left, int top, int right, int bottom) { return new Rect(left, top, w - left - right, h - top - bottom); }
        public Rect localOffset(int dx, int dy) { return new Rect(dx, dy, w, h); }
        public Rect localOffset(int dx, int dy, int newW, int newH) { return new Rect(dx, dy, newW, newH); }
    }

    // Configure autosize behavior for a node (enlarges width/height based on children when enabled)
    public void setAutoSize(String name, boolean width, boolean height) {
        autoW.put(name, width);
        autoH.put(name, height);
    }

    // Configure padding inside a node; used when computing the node's size from its children.
    public void setPadding(String name, int l, int t, int r, int b) {
        padding.put(name, new Insets(l, t, r, b));
    }

    // Configure minimal allowed size for a node.
    public void setMinSize(String name, int w, int h) {
        minSize.put(name, new MinSize(w, h));
    }

    // Absolute-space add. This will reset whatever a parent declared.
    public void add(String name, int x, int y, int w, int h) {
        addRect(name, new Rect(x, y, w, h));
    }

    // Absolute-space add. This will reset whatever a parent declared.
    public void addRect(String name, Rect rect) {
        // An existing children list is kept, so children added earlier stay attached; creating an
        // empty list lets the recompute passes iterate it.
        elements.put(name, rect);
        String oldParent = parents.remove(name);
        if (oldParent != null) children.get(oldParent).removeIf(name::equals);
        children.computeIfAbsent(name, k -> new ArrayList<>());
    }

    // Add a child node under a parent. The rect is treated as local to the parent's top-left.
    public void addChild(String parentName, String childName, int offsetX, int offsetY, int w, int h) {
        elements.put(childName, new Rect(offsetX, offsetY, w, h)); // local coords
        parents.put(childName, parentName);
        children.computeIfAbsent(parentName, k -> new ArrayList<>()).add(childName);
        bubbleAutoGrow(childName); // grow ancestors only
    }

    // Variant of addChild that uses a Rect as local coords.
    public void addChildRect(String parentName, String childName, Rect rect) {
        // Stores the caller's Rect object itself, so later autosize of this node writes into that
        // object.
        elements.put(childName, rect); // local coords
        parents.put(childName, parentName);
        children.computeIfAbsent(parentName, k -> new ArrayList<>()).add(childName);
        bubbleAutoGrow(childName);
    }

    // Attach an entire UILayout under a parent. The child layout stores nodes in local coordinates of the child origin.
    public void attach(String parentName, UILayout childLayout) {
        // The top-level nodes of childLayout become direct children of parentName, nested nodes
        // keep their parent there, and each Rect object is shared between both layouts. Each node
        // runs the growth pass as addChild does, so an autosized parentName grows to fit them.
        for (Map.Entry<String, Rect> e : childLayout.elements.entrySet()) {
            String childName = e.getKey();
            Rect localRect = e.getValue();
            String p = childLayout.parents.getOrDefault(childName, parentName);
            elements.put(childName, localRect);
            parents.put(childName, p);
            children.computeIfAbsent(p, k -> new ArrayList<>()).add(childName);
            bubbleAutoGrow(childName);
        }
    }

    // Absolute rect for node. Child nodes are composed from parent's absolute rect plus local rect.
    public Rect get(String name) {
        Rect r = elements.get(name);
        if (r == null) return null;
        String parent = parents.get(name);
        if (parent != null) {
            // Recurses up the chain, adding local offsets, e.g. a parent at (100,50) and a child
            // stored as (10,5,30,12) give (110,55,30,12). The parent must have a rect; otherwise p
            // is null and reading p.x throws.
            Rect p = get(parent);
            return new Rect(p.x + r.x, p.y + r.y, r.w, r.h);
        }
        // A top-level node returns the stored object itself, so mutating it changes the layout; a
        // child always gets a fresh Rect.
        return r;
    }

    // Returns a node's rect in its local coordinate space. For top-level nodes this is absolute coords.
    public Rect getLocal(String name) { return elements.get(name); }

    // Returns the parent name for a node or null for top-level nodes.
    public String getParent(String name) { return parents.get(name); }

    // Returns the list of child names. Returns an empty list if none.
    public List<String> getChildren(String name) { return Collections.unmodifiableList(children.getOrDefault(name, List.of())); }

    // Helper methods for placing children relative to siblings or parent.

    // Place `name` to the right of `leftName` within `parent`, separated by `gap`. Uses local coordinates of the sibling.
    public void addRightOf(String parent, String leftName, String name, int gap, int w, int h) {
        // Reads the sibling's stored rect, so the sibling must be local to the same parent for the
        // result to line up; a missing sibling makes this a no-op. Example: sibling (10,5,40,12)
        // with gap 4 puts the new node at (54,5).
        Rect l = getLocal(leftName);
        if (l == null) return;
        addChild(parent, name, l.x + l.w + gap, l.y, w, h);
    }

    // Place `name` below `topName` within `parent`, separated by `gap`.
    public void addBelow(String parent, String topName, String name, int gap, int w, int h) {
        Rect t = getLocal(topName);
        if (t == null) return;
        addChild(parent, name, t.x, t.y + t.h + gap, w, h);
    }

    // Snap to the left edge of parent (apply offset).
    public void addStart(String parent, String name, int offsetX, int offsetY, int w, int h) {
        addChild(parent, name, offsetX, offsetY, w, h);
    }

    // Snap to the right edge of parent, after subtracting width and offset.
    public void addEnd(String parent, String name, int offsetX, int offsetY, int w, int h) {
        Rect p = getLocal(parent);
        if (p == null) return;
        // Only the parent's width is used: parent w=200, child w=40 and offsetX 8 give x=152.
        // Nothing is added if the parent has no rect.
        addChild(parent, name, p.w - w - offsetX, offsetY, w, h);
    }

    // Dock above the top edge of parent.
    public void addTop(String parent, String name, int offsetX, int offsetY, int w, int h) {
        // The negative y puts the child outside the parent: h=20 and offsetY 4 give y=-24, so its
        // bottom edge sits 4px above the parent's top.
        addChild(parent, name, offsetX, -h - offsetY, w, h);
    }

    // Dock to the bottom edge of parent, subtracting height.
    public void addBottom(String parent, String name, int offsetX, int offsetY, int w, int h) {
        Rect p = getLocal(parent);
        if (p == null) return;
        // Parent h=100, child h=20 and offsetY 5 give y=75.
        addChild(parent, name, offsetX, p.h - h - offsetY, w, h);
    }

    // Center the child within parent taking into account width/height and optional offsets.
    public void centerIn(String parent, String name, int w, int h, int offsetX, int offsetY) {
        Rect p = getLocal(parent);
        if (p == null) return;
        // Only the parent's size is read, since the child's offsets are local to it; for a 100x40
        // parent, a 30x10 child with no offset lands at (35,15).
        int cx = p.toLocal().centerX() - w / 2 + offsetX;
        int cy = p.toLocal().centerY() - h / 2 + offsetY;
        addChild(parent, name, cx, cy, w, h);
    }

    // It aligns the right edge of the child to the right edge of the parent.
    public void alignRight(String parent, String name, int offsetX, int w, int h) {
        Rect p = getLocal(parent);
        if (p == null) return;
        // Same x rule as addEnd, but y is fixed at 0.
        addChild(parent, name, p.w - w - offsetX, 0, w, h);
    }

    // It aligns the bottom edge of the child to the bottom edge of the parent (px).
    public void alignBottom(String parent, String name, int offsetY, int w, int h) {
        Rect p = getLocal(parent);
        if (p == null) return;
        // Same y rule as addBottom, but x is fixed at 0.
        addChild(parent, name, 0, p.h - h - offsetY, w, h);
    }

    // Traverses the hierarchy upward from `nodeName`. For each ancestor, it computes required size based on children bounding boxes,
    // applies padding and minSize and, if autoW/autoH enabled, enlarges borders. It does not shrink.
    private void bubbleAutoGrow(String nodeName) {
        String pName = parents.get(nodeName);
        String child = nodeName;
        while (pName != null) {
            // Only the node that triggered this step is measured, not its siblings, so each parent
            // grows just enough to fit that one child; a missing rect ends the walk.
            Rect childLocal = elements.get(child);
            Rect pRect = elements.get(pName);
            if (childLocal == null || pRect == null) break;

            Insets pad = padding.getOrDefault(pName, new Insets(0,0,0,0));
            MinSize min = minSize.getOrDefault(pName, new MinSize(0,0));

            // Required width is the child's right edge plus right padding, but never less than
            // both side paddings combined; e.g. child x=4, w=50 with padding 4/4 gives max(8, 58)
            // = 58.
            int needW = Math.max(pad.l + pad.r, (childLocal.x + childLocal.w) + pad.r);
            int needH = Math.max(pad.t + pad.b, (childLocal.y + childLocal.h) + pad.b);

            // The minimum size is applied after padding, so it wins whenever it is larger.
            needW = Math.max(needW, min.w);
            needH = Math.max(needH, min.h);

            boolean aw = autoW.getOrDefault(pName, false);
            boolean ah = autoH.getOrDefault(pName, false);

            boolean changed = false;
            if (aw && pRect.w < needW) { pRect.w = needW; changed = true; }
            if (ah && pRect.h < needH) { pRect.h = needH; changed = true; }

            // The walk stops at the first parent that does not grow, since nothing above it needs
            // more room; otherwise the grown parent becomes the child for the next level.
            if (!changed) break;

            child = pName;
            pName = parents.get(pName);
        }
    }

    // Recomputes a node's size from all its children rects and padding and writes into the rect's width/height if autosize is enabled.
    // Useful after children sizes change
    public void recomputeFromChildren(String name) {
        Rect self = elements.get(name);
        if (self == null) return;

        Insets pad = padding.getOrDefault(name, new Insets(0,0,0,0));
        MinSize min = minSize.getOrDefault(name, new MinSize(0,0));

        // Starting at 0 means children at negative coordinates never pull the size below the
        // padding or minimum.
        int maxRight = 0;
        int maxBottom = 0;

        for (String c : children.getOrDefault(name, List.of())) {
            Rect r = elements.get(c);
            if (r == null) continue;
            maxRight = Math.max(maxRight, r.x + r.w);
            maxBottom = Math.max(maxBottom, r.y + r.h);
        }

        // With no children this gives max(min, l+r). Unlike the growth pass, this can also shrink
        // the node, because it assigns whenever the value differs.
        int newW = Math.max(min.w, Math.max(pad.l + pad.r, maxRight + pad.r));
        int newH = Math.max(min.h, Math.max(pad.t + pad.b, maxBottom + pad.b));

        boolean aw = autoW.getOrDefault(name, false);
        boolean ah = autoH.getOrDefault(name, false);

        boolean changed = false;
        if (aw && self.w != newW) { self.w = newW; changed = true; }
        if (ah && self.h != newH) { self.h = newH; changed = true; }

        if (changed) {
            String p = parents.get(name);
            // Only ancestors are adjusted here, and only upward; they are not shrunk when this
            // node gets smaller.
            if (p != null) bubbleAutoGrow(name);
        }
    }

    // Recursively recomputes sizes bottom-up: first children, then the node itself.
    public void recomputeTree(String rootName) {
        // Post-order, so each descendant is resized before its parent measures it; a child's
        // change can also push growth upward before the parent's own pass runs.
        for (String c : children.getOrDefault(rootName, List.of())) {
            recomputeTree(c);
        }
        recomputeFromChildren(rootName);
    }

    /**
     * Largest local bottom edge among direct children, or 0 with no children; padding and minSize
     * are not applied.
     */
    public int childrenMaxBottom(String parentName) {
        int maxBottom = 0;
        for (String c : children.getOrDefault(parentName, List.of())) {
            Rect r = elements.get(c);
            if (r == null) continue;
            maxBottom = Math.max(maxBottom, r.y + r.h);
        }
        return maxBottom;
    }

    /**
     * Largest local right edge among direct children; mirrors childrenMaxBottom.
     */
    public int childrenMaxRight(String parentName) {
        int maxRight = 0;
        for (String c : children.getOrDefault(parentName, List.of())) {
            Rect r = elements.get(c);
            if (r == null) continue;
            maxRight = Math.max(maxRight, r.x + r.w);
        }
        return maxRight;
    }
}
