// Stand-in for Minecraft's Direction.
package net.minecraft.core;

import net.minecraft.util.StringRepresentable;
import org.joml.*;

/**
 * rotate maps a zero transformed vector to DOWN here; vanilla's getNearest needs a positive dot,
 * giving NORTH.
 */
public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);
    private final int x, y, z;
    Direction(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
    public int getStepX() { return x; }
    public int getStepY() { return y; }
    public int getStepZ() { return z; }
    public Axis getAxis() { return x != 0 ? Axis.X : y != 0 ? Axis.Y : Axis.Z; }
    public AxisDirection getAxisDirection() { return x + y + z > 0 ? AxisDirection.POSITIVE : AxisDirection.NEGATIVE; }
    public static Direction rotate(Matrix4f matrix, Direction direction) {
        Vector4f v = matrix.transform(new Vector4f(direction.x, direction.y, direction.z, 0));
        Direction nearest = direction;
        float best = -Float.MAX_VALUE;
        for (Direction d : values()) {
            float dot = v.x * d.x + v.y * d.y + v.z * d.z;
            if (dot > best) { best = dot; nearest = d; }
        }
        return nearest;
    }
    public enum Axis implements StringRepresentable {
        X, Y, Z;
        public String getSerializedName() { return name().toLowerCase(); }
    }
    public enum AxisDirection {
        POSITIVE, NEGATIVE
    }
}
