// Stand-in for Minecraft's MultiBufferSource: records the vertices drawn per render type.
package net.minecraft.client.renderer;

import java.util.*;
import com.mojang.blaze3d.vertex.*;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);
    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> building = new HashMap<>();
        public final Map<RenderType, List<float[]>> drawn = new HashMap<>();
        public BufferBuilder getBuffer(RenderType type) { return building.computeIfAbsent(type, t -> new BufferBuilder()); }
        /**
         * This moves the vertices into drawn instead of drawing them, so nothing is recorded
         * before it is called.
         */
        public void endBatch(RenderType type) {
            BufferBuilder builder = building.remove(type);
            if (builder != null)
                drawn.computeIfAbsent(type, t -> new ArrayList<>()).addAll(builder.vertices);
        }
    }
}
