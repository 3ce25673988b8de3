// Stand-in for Minecraft's Level: a map of blocks and block entities.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.BlockCapability;

public abstract class Level implements LevelReader {
    public final boolean isClientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private long gameTime;
    protected Level(boolean isClientSide) { this.isClientSide = isClientSide; }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    /**
     * Returns true even when the state is unchanged, while Minecraft returns false then.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        pos = pos.immutable();
        BlockState old = getBlockState(pos);
        blocks.put(pos, state);
        BlockEntity be = blockEntities.get(pos);
        if (be != null && old.getBlock() != state.getBlock()) { blockEntities.remove(pos).setRemoved(); be = null; }
        if (be != null)
            be.setBlockState(state);
        else if (state.getBlock() instanceof EntityBlock entityBlock && (be = entityBlock.newBlockEntity(pos, state)) != null) {
            be.setLevel(this);
            blockEntities.put(pos, be);
        }
        if ((flags & 1) != 0)
            for (Direction d : Direction.values())
                getBlockState(pos.relative(d)).handleNeighborChanged(this, pos.relative(d), state.getBlock(), pos, false);
        return true;
    }
    /**
     * Any neighbouring signal source counts here, while Minecraft checks each neighbour's actual
     * signal strength.
     */
    public boolean hasNeighborSignal(BlockPos pos) {
        for (Direction d : Direction.values())
            if (getBlockState(pos.relative(d)).isSignalSource())
                return true;
        return false;
    }
    public long getGameTime() { return gameTime; }
    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        BlockEntity be = getBlockEntity(pos);
        return be == null ? null : capability.getCapability(be, context);
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            BlockState state = getBlockState(be.getBlockPos());
            BlockEntityTicker ticker = be.isRemoved() || !(state.getBlock() instanceof EntityBlock e) ? null : e.getTicker(this, state, be.getType());
            if (ticker != null)
                ticker.tick(this, be.getBlockPos(), state, be);
        }
    }
}
