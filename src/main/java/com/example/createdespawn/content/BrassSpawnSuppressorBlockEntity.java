/*
 * Extends the andesite suppressor with an adjustable radius and a liquid-experience fuel tank. The
 * radius comes from a scroll behaviour clamped to the configured range. The tank accepts only the
 * experience fluid and refuses extraction. Each server tick while active, serverTickFuel counts up
 * and drains 1 mB per period. hasFuel reports whether any XP remains, which the base status logic
 * turns into NO_FLUID when the tank is empty. The drain timer is saved with the block so progress
 * survives reloads.
 */
package com.example.createdespawn.content;

import com.example.createdespawn.Config;
import com.google.common.collect.ImmutableList;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.CenteredSideValueBoxTransform;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueBoxTransform;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsBoard;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsFormatter;
import com.simibubi.create.foundation.blockEntity.behaviour.fluid.SmartFluidTankBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.scrollValue.ScrollValueBehaviour;

import java.util.List;

import net.minecraft.SharedConstants;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class BrassSpawnSuppressorBlockEntity extends SpawnSuppressorBlockEntity {

    protected ScrollValueBehaviour radius;

    public BrassSpawnSuppressorBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** Adds the radius scroll behaviour, then the liquid-XP fuel tank. */
    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        // Base behaviours come first, then the radius box, then the tank, so the tank field exists
        // before any later call uses it.
        super.addBehaviours(behaviours);

        // Clickable only on the faces that do not lie along the block's axis.
        CenteredSideValueBoxTransform slot = new CenteredSideValueBoxTransform(
                (blockState, d) -> d.getAxis() != blockState.getValue(SpawnSuppressorBlock.AXIS));
        radius = new RadiusBehaviour(Component.translatable("create_despawn.brass_spawn_suppressor.radius"),
                this, slot);
        // The scroll range follows the config max read at load time, while getRadius re-clamps on
        // every call.
        radius.between(1, Config.BRASS_MAX_RADIUS.get());
        radius.value = Config.BRASS_DEFAULT_RADIUS.get();
        behaviours.add(radius);

        addXpTank(behaviours);
    }

    @Override
    protected double getRpmThreshold() {
        return Config.BRASS_RPM_THRESHOLD.get();
    }

    @Override
    public int getRadius() {
        // Clamps against the current config as well, e.g. a stored 24 with a max of 16 gives 16,
        // and never returns below 1.
        return Math.max(1, Math.min(radius.getValue(), Config.BRASS_MAX_RADIUS.get()));
    }

    public ScrollValueBehaviour radiusBehaviour() {
        return radius;
    }

    private static class RadiusBehaviour extends ScrollValueBehaviour {
        RadiusBehaviour(Component label, SmartBlockEntity be, ValueBoxTransform slot) {
            super(label, be, slot);
        }

        @Override
        public ValueSettingsBoard createBoard(Player player, BlockHitResult hitResult) {
            String base = "create_despawn.brass_spawn_suppressor.";
            // The formatter shows at least 1, so a board position of 0 reads as radius 1, matching
            // getRadius.
            return new ValueSettingsBoard(label, max, 8, ImmutableList.of(Component.translatable(base + "row")),
                    new ValueSettingsFormatter(v -> Component.translatable(base + "value",
                            Math.max(1, v.value()))));
        }
    }

    // --- Liquid XP fuel tank ---

    /** Liquid-XP fluid registry id, from Create Enchantment Industry. */
    public static final ResourceLocation XP_FLUID_ID =
            ResourceLocation.fromNamespaceAndPath("create_enchantment_industry", "experience");

    /** Accepts only liquid XP, present when that mod is installed. */
    public static boolean isLiquidExperience(FluidStack stack) {
        // Empty stacks are rejected before the registry lookup.
        if (stack.isEmpty()) return false;
        Fluid xp = BuiltInRegistries.FLUID.get(XP_FLUID_ID);
        // Comparing against Fluids.EMPTY keeps the validator from accepting anything when no
        // experience fluid is registered.
        return xp != Fluids.EMPTY && stack.getFluid().isSame(xp);
    }

    protected SmartFluidTankBehaviour xpTank;

    private void addXpTank(List<BlockEntityBehaviour> behaviours) {
        // With extraction forbidden, the only way XP leaves is the 1 mB drain in serverTickFuel.
        // The validator limits fills to liquid experience.
        xpTank = SmartFluidTankBehaviour.single(this, Config.BRASS_XP_TANK_CAPACITY.get())
                .forbidExtraction();
        xpTank.getPrimaryHandler().setValidator(BrassSpawnSuppressorBlockEntity::isLiquidExperience);
        behaviours.add(xpTank);
    }

    public IFluidHandler getFluidCapability() {
        return xpTank.getCapability();
    }

    /** The XP fluid to render. */
    public FluidStack getRenderedXp() {
        return xpTank.getPrimaryTank().getRenderedFluid();
    }

    /** 0..1 fill of the XP tank. */
    public float getXpFill(float partialTicks) {
        int cap = xpTank.getPrimaryHandler().getCapacity();
        // Guards against dividing by a zero capacity from config.
        if (cap <= 0) return 0f;
        // Example: 500 units in a 1000 mB tank gives 0.5. The clamp keeps the render fraction
        // within 0..1.
        return Math.max(0f, Math.min(1f, xpTank.getPrimaryTank().getTotalUnits(partialTicks) / cap));
    }

    public int getStoredXp() {
        FluidStack s = xpTank.getPrimaryHandler().getFluid();
        // Any non-XP contents count as zero fuel.
        return isLiquidExperience(s) ? s.getAmount() : 0;
    }

    @Override
    public boolean hasFuel() {
        // The base computeStatus checks this after speed, so an empty tank only matters once the
        // shaft is fast enough.
        return getStoredXp() > 0;
    }

    /** Server ticks between draining 1 mB, from the configured minutes per bucket. */
    public static int ticksPerMillibucket() {
        // Example: 10 minutes per bucket gives 10 * 1200 / 1000 = 12 ticks per mB. 0.5 minutes
        // gives 0.6, which rounds to 1, and the max keeps the period at least one tick.
        double minutesPerBucket = Config.BRASS_XP_MINUTES_PER_BUCKET.get();
        // 1 bucket (1000 mB) lasts minutesPerBucket * 1200 ticks.
        return Math.max(1,
                (int) Math.round(minutesPerBucket * SharedConstants.TICKS_PER_MINUTE / FluidType.BUCKET_VOLUME));
    }

    private int xpTimer;

    @Override
    protected void serverTickFuel() {
        // The timer holds its count while inactive, so fuel is spent only during active time.
        if (!isActive())
            return;
        if (++xpTimer < ticksPerMillibucket())
            return;
        xpTimer = 0;
        // Draining the last millibucket empties the tank, and the base tick's following
        // updateStatus then switches the block to NO_FLUID.
        xpTank.getPrimaryHandler().drain(1, IFluidHandler.FluidAction.EXECUTE);
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        // Saving the partial count keeps a reload from restarting the current millibucket's
        // period.
        tag.putInt("XpTimer", xpTimer);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        // A tag without the key reads as 0, so a new timer starts fresh.
        xpTimer = tag.getInt("XpTimer");
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        super.addToGoggleTooltip(tooltip, isPlayerSneaking);
        // Appends the tank contents below the status line written by the base tooltip.
        containedFluidTooltip(tooltip, isPlayerSneaking, getFluidCapability());
        return true;
    }
}
