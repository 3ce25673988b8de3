/*
 * Cancels hostile mob spawns that land inside an active suppressor's cube. During spawn
 * finalisation, the handler filters in order: the entity must be an Enemy, the spawn type must be
 * a world or structure source, and then the static scan over loaded suppressors decides. Cheap
 * checks run first, so the scan only runs for relevant spawns.
 */
package com.example.createdespawn.content;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Enemy;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

@EventBusSubscriber(modid = "create_despawn")
public final class SpawnSuppressionHandler {

    /**
     * Only ordinary world/structure spawns. Spawners are left alone.
     * Bred/summoned/bucket/spawn-egg are not in this set either, and so are never blocked here.
     */
    private static final Set<MobSpawnType> BLOCKED = EnumSet.of(
            MobSpawnType.NATURAL,
            MobSpawnType.CHUNK_GENERATION,
            MobSpawnType.STRUCTURE,
            MobSpawnType.PATROL,
            MobSpawnType.REINFORCEMENT);

    private SpawnSuppressionHandler() {}

    /**
     * HIGH priority lets the cancel happen before normal-priority listeners see the spawn.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onFinalizeSpawn(FinalizeSpawnEvent event) {
        if (!(event.getEntity() instanceof Enemy))
            return;
        if (!BLOCKED.contains(event.getSpawnType()))
            return;
        // getLevel() on the event's level yields the level instance that the scan compares against
        // each suppressor's own level by identity.
        if (SpawnSuppressorBlockEntity.isSuppressed(event.getLevel().getLevel(),
                event.getX(), event.getY(), event.getZ())) {
            event.setSpawnCancelled(true);
        }
    }
}
