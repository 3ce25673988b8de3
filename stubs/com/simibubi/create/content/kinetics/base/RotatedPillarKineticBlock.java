// Stand-in for Create's RotatedPillarKineticBlock.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.core.*;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

/**
 * Unlike Create's class, AXIS is never set on placement, rotation or mirroring here.
 */
public abstract class RotatedPillarKineticBlock extends Block {
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.AXIS;
    public RotatedPillarKineticBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(AXIS, Direction.Axis.Y));
    }
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(AXIS); }
    public abstract Direction.Axis getRotationAxis(BlockState state);
    public abstract boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face);
}
