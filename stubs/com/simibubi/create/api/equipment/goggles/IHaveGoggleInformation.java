// Stand-in for Create's IHaveGoggleInformation.
package com.simibubi.create.api.equipment.goggles;

import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public interface IHaveGoggleInformation {
    default boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) { return false; }
    default boolean containedFluidTooltip(List<Component> tooltip, boolean isPlayerSneaking, IFluidHandler handler) {
        if (handler == null)
            return false;
        for (int i = 0; i < handler.getTanks(); i++) {
            FluidStack fluid = handler.getFluidInTank(i);
            // Shows registry ids; Create's version shows fluid display names with styled amounts.
            tooltip.add(Component.literal("    " + (fluid.isEmpty() ? "Empty" : BuiltInRegistries.FLUID.getKey(fluid.getFluid()))
                    + " " + fluid.getAmount() + " mB / " + handler.getTankCapacity(i) + " mB"));
        }
        return true;
    }
}
