/*
 * Provides one block class for both suppressor variants: a Create rotated pillar kinetic block
 * that owns a suppressor block entity. Its state starts unpowered with status NO_SPEED. On the
 * server, a neighbour change reads the current redstone signal and, only when it differs from the
 * stored flag, writes the new state first and then lets the block entity react. The block entity
 * type is passed in as a supplier, so each variant creates the type it was built with.
 */
package com.example.createdespawn.content;

import com.simibubi.create.content.kinetics.base.RotatedPillarKineticBlock;
import com.simibubi.create.foundation.block.IBE;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * Both suppressor blocks: a shaft runs through along {@link #AXIS}; a redstone signal switches the
 * suppressor off through {@link #POWERED}; {@link #STATUS} mirrors the block entity's status.
 */
public class SpawnSuppressorBlock extends RotatedPillarKineticBlock implements IBE<SpawnSuppressorBlockEntity> {

    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
    public static final EnumProperty<SuppressorStatus> STATUS = EnumProperty.create("status", SuppressorStatus.class);

    /** Resolved only when a block entity is created, after block entity types are registered. */
    private final Supplier<? extends BlockEntityType<? extends SpawnSuppressorBlockEntity>> blockEntityType;

    public SpawnSuppressorBlock(Properties properties,
            Supplier<? extends BlockEntityType<? extends SpawnSuppressorBlockEntity>> blockEntityType) {
        super(properties);
        this.blockEntityType = blockEntityType;
        // The super constructor has already built the state definition through
        // createBlockStateDefinition, so POWERED and STATUS exist here and can get their defaults.
        registerDefaultState(defaultBlockState().setValue(POWERED, false).setValue(STATUS, SuppressorStatus.NO_SPEED));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // POWERED and STATUS join the builder before the parent adds its own properties, which
        // include AXIS.
        super.createBlockStateDefinition(builder.add(POWERED, STATUS));
    }

    @Override
    public Direction.Axis getRotationAxis(BlockState state) {
        return state.getValue(AXIS);
    }

    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) {
        // Only the two faces on the block's axis take a shaft; with AXIS set to Y, UP and DOWN
        // return true and the four sides false.
        return face.getAxis() == state.getValue(AXIS);
    }

    /** Server side: follows the neighbours' redstone signal and lets the block entity react. */
    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos,
            boolean movedByPiston) {
        if (level.isClientSide)
            return;
        boolean powered = level.hasNeighborSignal(pos);
        // An unchanged signal returns early, so repeated neighbour updates neither rewrite the
        // state nor notify the block entity again.
        if (powered == state.getValue(POWERED))
            return;
        // The state is written before the block entity is told, so onRedstoneChanged already sees
        // the new POWERED value; UPDATE_CLIENTS sends the change to clients without a neighbour
        // update.
        level.setBlock(pos, state.setValue(POWERED, powered), UPDATE_CLIENTS);
        withBlockEntityDo(level, pos, SpawnSuppressorBlockEntity::onRedstoneChanged);
    }

    @Override
    public Class<SpawnSuppressorBlockEntity> getBlockEntityClass() {
        return SpawnSuppressorBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends SpawnSuppressorBlockEntity> getBlockEntityType() {
        // Andesite and brass blocks each return the type given to their constructor, so each one
        // gets its own block entity type.
        return blockEntityType.get();
    }
}
