// Stand-in for Minecraft's BlockHitResult.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public class BlockHitResult extends HitResult {
    private final BlockPos blockPos;
    private final boolean miss;
    /**
     * Location, direction and inside are discarded, unlike Minecraft's BlockHitResult.
     */
    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) { this(blockPos, false); }
    private BlockHitResult(BlockPos blockPos, boolean miss) { this.blockPos = blockPos; this.miss = miss; }
    public static BlockHitResult miss(Vec3 location, Direction direction, BlockPos pos) { return new BlockHitResult(pos, true); }
    public BlockPos getBlockPos() { return blockPos; }
    public Type getType() { return miss ? Type.MISS : Type.BLOCK; }
}
