// Stand-in for Catnip's NeoForgeCatnipServices: a fluid box is drawn as its faces.
package net.createmod.catnip.platform;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.core.Direction;
import net.neoforged.neoforge.fluids.FluidStack;

public class NeoForgeCatnipServices {
    public static final FluidRenderer FLUID_RENDERER = new FluidRenderer();
    public static class FluidRenderer {
        public void renderFluidBox(FluidStack fluidStack, float xMin, float yMin, float zMin, float xMax, float yMax, float zMax,
                MultiBufferSource buffer, PoseStack ms, int light, boolean renderBottom, boolean invertGasses) {
            VertexConsumer vc = buffer.getBuffer(RenderType.translucent());
            float[] lo = {xMin, yMin, zMin}, hi = {xMax, yMax, zMax}, p = new float[3];
            for (Direction d : Direction.values()) {
                if (d == Direction.DOWN && !renderBottom)
                    continue;
                int a = d.getAxis().ordinal(), u = (a + 1) % 3, v = (a + 2) % 3;
                p[a] = d.getAxisDirection() == Direction.AxisDirection.POSITIVE ? hi[a] : lo[a];
                for (int i = 0; i < 4; i++) {
                    p[u] = i == 1 || i == 2 ? hi[u] : lo[u];
                    p[v] = i >= 2 ? hi[v] : lo[v];
                    // Each vertex is plain white with no texture coordinates, and invertGasses is
                    // ignored; Catnip's renderer textures the faces with the fluid's sprite and
                    // tints them.
                    vc.addVertex(ms.last(), p[0], p[1], p[2]).setColor(1f, 1f, 1f, 1f).setLight(light);
                }
            }
        }
    }
}
