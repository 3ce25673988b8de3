// Stand-in for Create's KineticBlockEntity: speed is set, not propagated.
package com.simibubi.create.content.kinetics.base;

import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;
import com.simibubi.create.api.stress.BlockStressValues;
import com.simibubi.create.content.kinetics.KineticNetwork;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class KineticBlockEntity extends SmartBlockEntity implements IHaveGoggleInformation {
    protected float lastStressApplied;
    private float speed;
    private KineticNetwork network;
    public KineticBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {}
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    public float calculateStressApplied() {
        lastStressApplied = (float) BlockStressValues.getImpact(getBlockState().getBlock());
        return lastStressApplied;
    }
    public boolean hasNetwork() { return network != null; }
    /**
     * Each block entity here builds, on its first call, a network holding only itself; Create's
     * block entities that are connected share one network.
     */
    public KineticNetwork getOrCreateNetwork() {
        if (network == null) {
            network = new KineticNetwork();
            network.updateStressFor(this, calculateStressApplied());
        }
        return network;
    }
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        float impact = calculateStressApplied() * Math.abs(speed);
        tooltip.add(Component.literal("Stress impact: " + impact + "su"));
        return true;
    }
}
