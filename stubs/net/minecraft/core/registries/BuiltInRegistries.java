// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.*;

public final class BuiltInRegistries {
    public static final Registry<Fluid> FLUID = new Registry<>(Fluids.EMPTY);
    static {
        Registry.register(FLUID, ResourceLocation.fromNamespaceAndPath("minecraft", "empty"), Fluids.EMPTY);
        Registry.register(FLUID, ResourceLocation.fromNamespaceAndPath("minecraft", "water"), Fluids.WATER);
    }
}
