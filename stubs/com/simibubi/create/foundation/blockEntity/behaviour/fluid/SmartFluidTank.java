// Stand-in for Create's SmartFluidTank.
package com.simibubi.create.foundation.blockEntity.behaviour.fluid;

import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

public class SmartFluidTank extends FluidTank {
    /**
     * There is no change callback here; Create's SmartFluidTank takes one and calls it whenever
     * the contents change.
     */
    public SmartFluidTank(int capacity) { super(capacity); }
}
