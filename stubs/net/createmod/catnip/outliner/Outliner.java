// Stand-in for Catnip's Outliner: keeps one box per slot.
package net.createmod.catnip.outliner;

import java.util.*;
import net.minecraft.world.phys.AABB;

public class Outliner {
    private static final Outliner INSTANCE = new Outliner();
    private final Map<Object, OutlineParams> outlines = new HashMap<>();
    public static Outliner getInstance() { return INSTANCE; }
    public OutlineParams showAABB(Object slot, AABB bb) {
        OutlineParams params = new OutlineParams(bb);
        outlines.put(slot, params);
        return params;
    }
    public Map<Object, OutlineParams> getOutlines() { return outlines; }
    public static class OutlineParams {
        public final AABB box;
        public int color;
        OutlineParams(AABB box) { this.box = box; }
        public OutlineParams colored(int color) { this.color = color; return this; }
        public OutlineParams disableLineNormals() { return this; }
        /**
         * The width is ignored here; in Catnip it sets the width of the drawn outline lines.
         */
        public OutlineParams lineWidth(float width) { return this; }
    }
}
