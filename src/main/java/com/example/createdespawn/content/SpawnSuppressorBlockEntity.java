package com.example.createdespawn.content;

import com.example.createdespawn.Config;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Andesite suppressor and base of the brass one. While ACTIVE, it cancels hostile spawns in a cube
 * around itself.
 */
public class SpawnSuppressorBlockEntity extends KineticBlockEntity {

    /**
     * All suppressor block entities that are currently loaded (server side). Lets spawn checks scan without
     * walking loaded chunks.
     */
    private static final Set<SpawnSuppressorBlockEntity> LOADED = ConcurrentHashMap.newKeySet();

    /** Spin angle of the centre core, in degrees; only ever changes on the client. */
    private float coreAngle;
    /** {@link #coreAngle} from the previous tick, for partial-tick interpolation of the render. */
    private float prevCoreAngle;

    public SpawnSuppressorBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** Minimum |RPM| needed to run. Overridden by the brass variant to read its own config. */
    protected double getRpmThreshold() {
        return Config.RPM_THRESHOLD.get();
    }

    /** Suppression radius in blocks. Overridden by the brass variant to read its scrollable value. */
    public int getRadius() {
        return Config.RADIUS.get();
    }

    /** True while the {@code powered} blockstate is set, which switches the suppressor off. */
    public boolean isRedstoneDisabled() {
        BlockState s = getBlockState();
        return s.hasProperty(SpawnSuppressorBlock.POWERED)
                && s.getValue(SpawnSuppressorBlock.POWERED);
    }

    public boolean hasEnoughSpeed() {
        // A zero threshold must never switch the suppressor on with no rotation behind it.
        float speed = Math.abs(getSpeed());
        return speed > 0 && speed >= getRpmThreshold();
    }

    public boolean hasFuel() {
        return true;
    }

    /** The suppressor's current operating state, derived from redstone, then rotation speed, then fuel. */
    public SuppressorStatus computeStatus() {
        // Order matters: a powered suppressor reports DISABLED even when it is stopped and out of
        // fuel.
        if (isRedstoneDisabled())
            return SuppressorStatus.DISABLED;
        if (!hasEnoughSpeed())
            return SuppressorStatus.NO_SPEED;
        if (!hasFuel())
            return SuppressorStatus.NO_FLUID;
        return SuppressorStatus.ACTIVE;
    }

    public boolean isActive() {
        return computeStatus() == SuppressorStatus.ACTIVE;
    }

    /** A redstone-disabled suppressor applies no stress. */
    @Override
    public float calculateStressApplied() {
        if (isRedstoneDisabled()) {
            // Keeps lastStressApplied in step with the 0 that is returned.
            this.lastStressApplied = 0f;
            return 0f;
        }
        return super.calculateStressApplied();
    }

    /** Re-balances the stress the network accounts for this suppressor, refreshes its derived status, and syncs. */
    public void onRedstoneChanged() {
        // Server only. Clients get the new state through sendData and the blockstate.
        if (level == null || level.isClientSide)
            return;
        // Pushes the new stress figure to the network at once, e.g. 0 when powered.
        if (hasNetwork())
            getOrCreateNetwork().updateStressFor(this, calculateStressApplied());
        updateStatus();
        sendData();
    }

    @Override
    public void tick() {
        super.tick();
        if (level == null)
            return;
        if (level.isClientSide) {
            tickCoreSpin();
            return;
        }
        // Fuel runs before the status refresh, so a tank emptied this tick already shows NO_FLUID.
        serverTickFuel();
        updateStatus();
    }

    /** Client-only: spins the centre core with the shaft, but only while the suppressor is active. */
    private void tickCoreSpin() {
        prevCoreAngle = coreAngle;
        BlockState s = getBlockState();
        // At the 256 RPM cap the core turns 256 * 0.15 = 38.4 degrees per tick.
        if (s.hasProperty(SpawnSuppressorBlock.STATUS)
                && s.getValue(SpawnSuppressorBlock.STATUS) == SuppressorStatus.ACTIVE) {
            // Follows the shaft's |speed|, capped at 256.
            coreAngle += Math.min(Math.abs(getSpeed()), 256f) * 0.15f;
        }
        // Both angles shift together so the interpolation never sweeps back across 360. One step
        // of at most 38.4 degrees needs only one wrap.
        if (coreAngle >= 360f) {
            coreAngle -= 360f;
            prevCoreAngle -= 360f;
        }
    }

    /** Interpolated spin angle for the core model. */
    public float getCoreAngle(float partialTicks) {
        return prevCoreAngle + (coreAngle - prevCoreAngle) * partialTicks;
    }

    /** Fuel bookkeeping hook, ticked every server tick. No-op for the fuelless andesite; the brass variant drains XP here. */
    protected void serverTickFuel() {
    }

    /** Mirrors {@link #computeStatus()} into the block state. */
    protected void updateStatus() {
        BlockState s = getBlockState();
        if (!s.hasProperty(SpawnSuppressorBlock.STATUS))
            return;
        SuppressorStatus status = computeStatus();
        if (s.getValue(SpawnSuppressorBlock.STATUS) != status) {
            // UPDATE_CLIENTS sends the change to clients. The compare skips setBlock when the status is
            // unchanged, so ticks are cheap.
            level.setBlock(worldPosition, s.setValue(SpawnSuppressorBlock.STATUS, status), Block.UPDATE_CLIENTS);
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        // Only server instances are registered, since spawn checks run on the server.
        if (level != null && !level.isClientSide)
            LOADED.add(this);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // Unloaded or broken suppressors stop counting for spawn checks.
        LOADED.remove(this);
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        super.addToGoggleTooltip(tooltip, isPlayerSneaking);
        String base = "create_despawn.goggles.";
        MutableComponent line = switch (computeStatus()) {
            case ACTIVE -> Component.translatable(base + "active", getRadius()).withStyle(ChatFormatting.GREEN);
            case NO_SPEED -> Component.translatable(base + "inactive", formatRpm(getRpmThreshold()))
                    .withStyle(ChatFormatting.RED);
            case NO_FLUID -> Component.translatable(base + "no_fluid").withStyle(ChatFormatting.YELLOW);
            case DISABLED -> Component.translatable(base + "disabled").withStyle(ChatFormatting.GOLD);
        };
        tooltip.add(Component.literal("    ").append(line));
        return true;
    }

    /** Formats a speed threshold for the tooltip, as a whole number when it is whole rather than a trailing ".0". */
    private static String formatRpm(double rpm) {
        // E.g. 16.0 gives "16" and 16.5 gives "16.5".
        return rpm == Math.floor(rpm) ? Integer.toString((int) rpm) : Double.toString(rpm);
    }

    public AABB getSuppressionArea() {
        // The 1×1×1 block box is grown by radius on each side. A radius of 8 spans 17 blocks per
        // axis.
        return new AABB(getBlockPos()).inflate(getRadius());
    }

    /** True if an active suppressor (in {@code level}) covers the given position. */
    public static boolean isSuppressed(Level level, double x, double y, double z) {
        // Fast exit when no suppressor is loaded.
        if (LOADED.isEmpty())
            return false;
        for (SpawnSuppressorBlockEntity be : LOADED) {
            // Levels are compared by identity. Removed or inactive entries are skipped even while
            // still in the set.
            if (be.level != level || be.isRemoved() || !be.isActive())
                continue;
            // AABB.contains includes the min faces and excludes the max faces.
            if (be.getSuppressionArea().contains(x, y, z))
                return true;
        }
        return false;
    }
}
