// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

public class BlockPos {
    protected int x, y, z;
    public BlockPos(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public BlockPos above() { return relative(Direction.UP); }
    public BlockPos relative(Direction d) { return new BlockPos(x + d.getStepX(), y + d.getStepY(), z + d.getStepZ()); }
    public BlockPos immutable() { return this; }
    public boolean equals(Object o) { return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z; }
    public int hashCode() { return (y + z * 31) * 31 + x; }
    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }
        public MutableBlockPos set(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }
        public MutableBlockPos setWithOffset(BlockPos pos, Direction d) {
            return set(pos.x + d.getStepX(), pos.y + d.getStepY(), pos.z + d.getStepZ());
        }
        public BlockPos immutable() { return new BlockPos(x, y, z); }
    }
}
