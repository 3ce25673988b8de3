/*
 * Adds XP fluid gauges to the brass suppressor on top of what the shared suppressor renderer
 * draws. After the base render, it reads the rendered fluid and an interpolated fill fraction from
 * the block entity. It then draws one thin fluid box on each of the four faces that do not lie on
 * the block's AXIS. Each box is built axis by axis in min/max arrays through set: third picks the
 * axis the bar runs along, and fillFromMax picks which end it grows from.
 */
package com.example.createdespawn.client;

import com.example.createdespawn.content.BrassSpawnSuppressorBlockEntity;
import com.example.createdespawn.content.SpawnSuppressorBlock;
import com.mojang.blaze3d.vertex.PoseStack;

import net.createmod.catnip.platform.NeoForgeCatnipServices;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BlockModelRotation;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.FluidStack;

public class BrassSuppressorRenderer extends SuppressorRenderer<BrassSpawnSuppressorBlockEntity> {
    private static final float PX = 1 / 16f;
    /**
     * Bar geometry is in block units. A bar spans 3/16 to 13/16 along its length, sits 1.5/16 to
     * 3.5/16 in from one end of the block's axis, and stands 0.3/16 to 0.85/16 proud of the face.
     */
    private static final float BAR_FROM = PX * 3, BAR_TO = PX * 13;
    private static final float BAR_LOW = PX * 1.5f, BAR_HIGH = PX * 3.5f;
    private static final float DEPTH_IN = PX * 0.3f, DEPTH_OUT = PX * 0.85f;

    public BrassSuppressorRenderer(BlockEntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    public void render(BrassSpawnSuppressorBlockEntity be, float partialTicks, PoseStack ms,
        MultiBufferSource buffer, int light, int overlay) {
        super.render(be, partialTicks, ms, buffer, light, overlay);

        FluidStack fluid = be.getRenderedXp();
        float fill = be.getXpFill(partialTicks);
        if (fluid.isEmpty() || fill <= 0.001f) return;

        BlockState state = be.getBlockState();
        if (!state.hasProperty(SpawnSuppressorBlock.AXIS)) return;
        Direction.Axis axis = state.getValue(SpawnSuppressorBlock.AXIS);
        BlockModelRotation fixedRotation = switch (axis) {
            case X -> BlockModelRotation.X90_Y90;
            case Y -> BlockModelRotation.X0_Y0;
            case Z -> BlockModelRotation.X90_Y0;
        };
        // The bars sit near whichever end of the block's axis DOWN is turned toward by the
        // rotation chosen for that axis. For Y the rotation leaves DOWN unchanged, so the bars sit
        // near the bottom.
        Direction barEnd = Direction.rotate(fixedRotation.getRotation().getMatrix(), Direction.DOWN);

        for (Direction face : Direction.values()) {
            if (face.getAxis() == axis) continue;
            Direction.Axis along = third(axis, face.getAxis());
            float[] min = new float[3], max = new float[3];
            set(min, max, face.getAxis(), face.getAxisDirection() == Direction.AxisDirection.POSITIVE
                ? new float[]{1.0f + DEPTH_IN, 1.0f + DEPTH_OUT}
                : new float[]{-DEPTH_OUT, -DEPTH_IN});
            set(min, max, axis, barEnd.getAxisDirection() == Direction.AxisDirection.POSITIVE
                ? new float[]{1.0f - BAR_HIGH, 1.0f - BAR_LOW}
                : new float[]{BAR_LOW, BAR_HIGH});
            // Fill scales the 10/16 span. At fill 0.5 the bar is 5/16 long and covers 3/16 to
            // 8/16, or 8/16 to 13/16 when it fills from the max end.
            float length = (BAR_TO - BAR_FROM) * fill;
            set(min, max, along, fillFromMax(face, along)
                ? new float[]{BAR_TO - length, BAR_TO}
                : new float[]{BAR_FROM, BAR_FROM + length});
            NeoForgeCatnipServices.FLUID_RENDERER.renderFluidBox(fluid,
                min[0], min[1], min[2], max[0], max[1], max[2], buffer, ms, LightTexture.FULL_BRIGHT, true, false);
        }
    }

    /**
     * Only a horizontal bar on a horizontal face can fill from its max end. NORTH (nz -1) along X
     * gives true, and EAST (nx 1) along Z gives -1 and so true. SOUTH and WEST give false. As a
     * result, every such bar grows left to right as seen from outside its face.
     */
    private static boolean fillFromMax(Direction face, Direction.Axis along) {
        if (along == Direction.Axis.Y || face.getAxis() == Direction.Axis.Y) return false;
        int nx = face.getStepX();
        int nz = face.getStepZ();
        int rightComponent = along == Direction.Axis.X
            ? nz
            : -nx;
        return rightComponent < 0;
    }

    private static Direction.Axis third(Direction.Axis first, Direction.Axis second) {
        for (Direction.Axis candidate : Direction.Axis.values()) {
            if (candidate != first && candidate != second) return candidate;
        }
        throw new IllegalArgumentException();
    }

    /**
     * The axis ordinal picks the array slot, so indices 0, 1 and 2 line up with the x, y and z
     * arguments of renderFluidBox.
     */
    private static void set(float[] min, float[] max, Direction.Axis axis, float[] range) {
        min[axis.ordinal()] = range[0];
        max[axis.ordinal()] = range[1];
    }
}
