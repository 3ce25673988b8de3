// Stand-in for NeoForge's FluidTank.
package net.neoforged.neoforge.fluids.capability.templates;

import java.util.function.Predicate;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class FluidTank implements IFluidHandler {
    protected Predicate<FluidStack> validator = stack -> true;
    protected FluidStack fluid = FluidStack.EMPTY;
    protected int capacity;
    public FluidTank(int capacity) { this.capacity = capacity; }
    public FluidTank setValidator(Predicate<FluidStack> validator) { this.validator = validator; return this; }
    public FluidStack getFluid() { return fluid; }
    public int getFluidAmount() { return fluid.getAmount(); }
    public int getCapacity() { return capacity; }
    public int getTanks() { return 1; }
    public FluidStack getFluidInTank(int tank) { return fluid; }
    public int getTankCapacity(int tank) { return capacity; }
    public int fill(FluidStack resource, FluidAction action) {
        if (resource.isEmpty() || !validator.test(resource) || !fluid.isEmpty() && !fluid.getFluid().isSame(resource.getFluid()))
            return 0;
        int filled = Math.min(capacity - fluid.getAmount(), resource.getAmount());
        // Unlike NeoForge's FluidTank, no onContentsChanged hook runs after a fill or drain.
        if (action.execute() && filled > 0)
            fluid = resource.copyWithAmount(fluid.getAmount() + filled);
        return filled;
    }
    public FluidStack drain(int maxDrain, FluidAction action) {
        int drained = Math.min(maxDrain, fluid.getAmount());
        FluidStack out = fluid.copyWithAmount(drained);
        if (action.execute() && drained > 0)
            fluid = fluid.copyWithAmount(fluid.getAmount() - drained);
        return out;
    }
    public FluidTank readFromNBT(HolderLookup.Provider registries, CompoundTag tag) {
        fluid = new FluidStack(BuiltInRegistries.FLUID.get(ResourceLocation.parse(tag.getString("id"))), tag.getInt("amount"));
        return this;
    }
    /**
     * Writes the fluid id and amount directly into this tag, whereas NeoForge nests the saved
     * stack under a Fluid key and writes nothing when the tank is empty.
     */
    public CompoundTag writeToNBT(HolderLookup.Provider registries, CompoundTag tag) {
        tag.putString("id", String.valueOf(BuiltInRegistries.FLUID.getKey(fluid.getFluid())));
        tag.putInt("amount", fluid.getAmount());
        return tag;
    }
}
