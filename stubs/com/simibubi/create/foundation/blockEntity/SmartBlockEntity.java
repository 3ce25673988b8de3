// Stand-in for Create's SmartBlockEntity.
package com.simibubi.create.foundation.blockEntity;

import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public abstract class SmartBlockEntity extends BlockEntity {
    private final List<BlockEntityBehaviour> behaviours = new ArrayList<>();
    private boolean initialized;
    public SmartBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        addBehaviours(behaviours);
    }
    public abstract void addBehaviours(List<BlockEntityBehaviour> behaviours);
    public void tick() {
        if (!initialized) { initialize(); initialized = true; }
        behaviours.forEach(BlockEntityBehaviour::tick);
    }
    /**
     * This default is empty here, whereas Create's initialize also initializes every behaviour.
     */
    public void initialize() {}
    public void invalidate() {}
    public void setRemoved() { super.setRemoved(); invalidate(); }
    // The stand-in host has no connection between levels: nothing to send to.
    public void sendData() {}
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        behaviours.forEach(b -> b.write(tag, registries, clientPacket));
    }
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        behaviours.forEach(b -> b.read(tag, registries, clientPacket));
    }
    public CompoundTag saveWithoutMetadata(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        write(tag, registries, false);
        return tag;
    }
    public void loadWithComponents(CompoundTag tag, HolderLookup.Provider registries) { read(tag, registries, false); }
}
