// Stand-in for Create's SmartFluidTankBehaviour.
package com.simibubi.create.foundation.blockEntity.behaviour.fluid;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class SmartFluidTankBehaviour extends BlockEntityBehaviour {
    private final TankSegment tank;
    private boolean extractionAllowed = true;
    private final IFluidHandler capability = new IFluidHandler() {
        public int getTanks() { return 1; }
        public FluidStack getFluidInTank(int i) { return tank.tank.getFluid(); }
        public int getTankCapacity(int i) { return tank.tank.getCapacity(); }
        public int fill(FluidStack resource, FluidAction action) { return tank.tank.fill(resource, action); }
        public FluidStack drain(int maxDrain, FluidAction action) {
            return extractionAllowed ? tank.tank.drain(maxDrain, action) : FluidStack.EMPTY;
        }
    };
    public SmartFluidTankBehaviour(SmartBlockEntity be, int capacity) { super(be); tank = new TankSegment(capacity); }
    public static SmartFluidTankBehaviour single(SmartBlockEntity be, int capacity) {
        return new SmartFluidTankBehaviour(be, capacity);
    }
    public SmartFluidTankBehaviour forbidExtraction() { extractionAllowed = false; return this; }
    public SmartFluidTank getPrimaryHandler() { return tank.tank; }
    public TankSegment getPrimaryTank() { return tank; }
    public IFluidHandler getCapability() { return capability; }
    public void write(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) {
        nbt.put("Tank", tank.tank.writeToNBT(registries, new CompoundTag()));
    }
    public void read(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) {
        tank.tank.readFromNBT(registries, nbt.getCompound("Tank"));
    }
    public class TankSegment {
        private final SmartFluidTank tank;
        TankSegment(int capacity) { tank = new SmartFluidTank(capacity); }
        public FluidStack getRenderedFluid() { return tank.getFluid(); }
        /**
         * Here partialTicks is ignored and the present amount is returned, while Create's eases
         * the shown level between ticks.
         */
        public float getTotalUnits(float partialTicks) { return tank.getFluidAmount(); }
    }
}
