// Stand-in for Ponder's SceneBuildingUtil.
package net.createmod.ponder.api.scene;

import net.minecraft.core.*;
import net.minecraft.world.phys.Vec3;

public class SceneBuildingUtil {
    public PositionUtil grid() { return new PositionUtil(); }
    public SelectionUtil select() { return new SelectionUtil(); }
    public VectorUtil vector() { return new VectorUtil(); }
    public static class PositionUtil {
        public BlockPos at(int x, int y, int z) { return new BlockPos(x, y, z); }
    }
    public static class SelectionUtil {
        public Selection fromTo(int x, int y, int z, int x2, int y2, int z2) {
            return new Selection(new BlockPos(x, y, z), new BlockPos(x2, y2, z2));
        }
        public Selection position(BlockPos pos) { return new Selection(pos, pos); }
    }
    public static class VectorUtil {
        public Vec3 topOf(BlockPos pos) { return new Vec3(pos.getX() + .5, pos.getY() + 1, pos.getZ() + .5); }
        public Vec3 blockSurface(BlockPos pos, Direction face) {
            return new Vec3(pos.getX() + .5 + face.getStepX() * .5, pos.getY() + .5 + face.getStepY() * .5, pos.getZ() + .5 + face.getStepZ() * .5);
        }
    }
}
