/*
 * Tests the mod as loaded on a dedicated server: registrations and resource files, the status that
 * follows speed, redstone and config, spawn cancelling, the brass variant's radius panel, and its
 * liquid experience tank and burn. The loader is loaded once; each test makes its own ServerLevel
 * and places a suppressor at POS, which ClientTest also uses. The helpers set a speed and run
 * ticks, read the status from the block state, post a spawn event at (x, 64.5, 0.5) and report
 * whether it was cancelled, and flatten the goggle tooltip. Config values are static and shared by
 * all tests, so the tests that change them reload the spec or set them back before they end.
 */
package com.example.createdespawn;

import static com.example.createdespawn.CreateDespawn.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.createdespawn.content.*;
import com.google.gson.JsonParser;
import com.simibubi.create.api.stress.BlockStressValues;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueSettingsBehaviour.ValueSettings;
import java.io.InputStreamReader;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import org.junit.jupiter.api.*;

/** The mod loaded on a dedicated server by the stand-in host. */
class ServerTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    static final IFluidHandler.FluidAction EXECUTE = IFluidHandler.FluidAction.EXECUTE;
    static ModLoader loader;

    @BeforeAll
    static void load() throws Exception {
        loader = ModLoader.load(Dist.DEDICATED_SERVER);
    }

    /** Places the block as the game does, then runs server ticks at the given speed. */
    @SuppressWarnings("unchecked")
    static <T extends SpawnSuppressorBlockEntity> T place(Level level, DeferredBlock<?> block, float rpm, int ticks) {
        // Flag 3 notifies neighbours and clients, so the block entity is created the same way as
        // in play; the cast trusts the caller to name the matching block entity class.
        level.setBlock(POS, block.get().defaultBlockState(), 3);
        T be = (T) level.getBlockEntity(POS);
        // Speed is set directly rather than through a shaft network, and the ticks then let the
        // block entity update its status.
        be.setSpeed(rpm);
        for (int i = 0; i < ticks; i++)
            level.tick();
        return be;
    }

    static SuppressorStatus status(SpawnSuppressorBlockEntity be) {
        return be.getBlockState().getValue(SpawnSuppressorBlock.STATUS);
    }

    static boolean cancelled(Mob mob, ServerLevel level, double x, MobSpawnType type) {
        return NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(mob, level, x, 64.5, 0.5, type)).isSpawnCancelled();
    }

    static String tooltip(SpawnSuppressorBlockEntity be) {
        List<Component> lines = new ArrayList<>();
        be.addToGoggleTooltip(lines, false);
        // Every line ends with a newline, so a test can match a whole line together with its
        // trailing newline.
        return lines.stream().map(Component::getString).reduce("", (a, b) -> a + b + "\n");
    }

    static String json(String path) {
        // Parsing and re-serialising gives compact JSON with no whitespace, so contains() checks
        // can match exact fragments such as "axis=x":{.
        return JsonParser.parseReader(new InputStreamReader(ServerTest.class.getResourceAsStream("/" + path))).toString();
    }

    @Test
    void loadsTheMod() {
        // The block registry must list andesite first, then brass.
        assertEquals(List.of(SPAWN_SUPPRESSOR.getId(), BRASS_SPAWN_SUPPRESSOR.getId()), List.copyOf(loader.registries.get(Registries.BLOCK).keySet()));
        // Each block entity type must accept only its own block.
        assertTrue(SPAWN_SUPPRESSOR_BE.get().isValid(SPAWN_SUPPRESSOR.get().defaultBlockState()));
        assertFalse(SPAWN_SUPPRESSOR_BE.get().isValid(BRASS_SPAWN_SUPPRESSOR.get().defaultBlockState()));
        assertTrue(BRASS_SPAWN_SUPPRESSOR_BE.get().isValid(BRASS_SPAWN_SUPPRESSOR.get().defaultBlockState()));
        assertEquals(List.of(SPAWN_SUPPRESSOR_ITEM.get(), BRASS_SPAWN_SUPPRESSOR_ITEM.get()), MAIN_TAB.get().getDisplayItems());
        assertSame(BRASS_SPAWN_SUPPRESSOR_ITEM.get(), MAIN_TAB.get().getIconItem().getItem());
        assertEquals("Create: Despawn", MAIN_TAB.get().getDisplayName().getString());
        // Default stress impacts per RPM: 4 for andesite and 8 for brass.
        assertEquals(4.0, BlockStressValues.getImpact(SPAWN_SUPPRESSOR.get()));
        assertEquals(8.0, BlockStressValues.getImpact(BRASS_SPAWN_SUPPRESSOR.get()));
        ServerLevel level = new ServerLevel();
        place(level, SPAWN_SUPPRESSOR, 0, 0);
        // Only the brass variant exposes a fluid handler.
        assertNull(level.getCapability(Capabilities.FluidHandler.BLOCK, POS, null));
        place(level, BRASS_SPAWN_SUPPRESSOR, 0, 0);
        assertNotNull(level.getCapability(Capabilities.FluidHandler.BLOCK, POS, null));
        // No config screen factory is registered on the server.
        assertTrue(loader.mods.get(MODID).getCustomExtension(IConfigScreenFactory.class).isEmpty(), "no client entry point");
    }

    @Test
    void blocksHaveModelsNamesAndDrops() {
        for (String block : List.of("spawn_suppressor", "brass_spawn_suppressor")) {
            String id = MODID + ":" + block, assets = "assets/" + MODID + "/";
            assertTrue(json(assets + "blockstates/" + block + ".json").contains("\"axis=x\":{\"model\":\"" + MODID + ":block/" + block));
            for (String side : List.of("_end", "_side"))
                assertTrue(json(assets + "models/block/" + block + ".json").contains(id.replace(":", ":block/") + side));
            assertNotNull(getClass().getResource("/" + assets + "textures/block/" + block + "_side.png"));
            assertTrue(json(assets + "models/item/" + block + ".json").contains(MODID + ":block/" + block));
            assertTrue(json("data/" + MODID + "/loot_table/blocks/" + block + ".json").contains("\"name\":\"" + id + "\""));
            assertTrue(json("data/minecraft/tags/block/mineable/pickaxe.json").contains(id));
            assertTrue(Component.translatable("block." + MODID + "." + block).getString().endsWith("Spawn Suppressor"));
        }
    }

    @Test
    void statusFollowsTheRpmThreshold() {
        ServerLevel level = new ServerLevel();
        // 8 RPM is below the default threshold of 16 RPM, so the status stays NO_SPEED.
        SpawnSuppressorBlockEntity be = place(level, SPAWN_SUPPRESSOR, 8, 1);
        assertSame(SPAWN_SUPPRESSOR_BE.get(), be.getType());
        assertEquals(SuppressorStatus.NO_SPEED, status(be));
        assertTrue(tooltip(be).contains("Inactive: needs at least 16 RPM\n"));
        // Speed counts by its magnitude: -16 meets the 16 RPM threshold.
        be.setSpeed(-16);
        level.tick();
        assertEquals(SuppressorStatus.ACTIVE, status(be));
        assertTrue(tooltip(be).contains("    Suppressing hostile spawns within 8 blocks"));
        // Brass at 31 RPM is still NO_SPEED, so its threshold lies above 31 RPM.
        assertEquals(SuppressorStatus.NO_SPEED, status(place(level, BRASS_SPAWN_SUPPRESSOR, 31, 1)));
    }

    @Test
    void redstoneSwitchesItOffAndBackOn() {
        ServerLevel level = new ServerLevel();
        SpawnSuppressorBlockEntity be = place(level, SPAWN_SUPPRESSOR, 16, 1);
        // 4 SU per RPM times 16 RPM gives 64.
        assertEquals(64f, be.getOrCreateNetwork().calculateStress());
        // A redstone block above powers the suppressor through neighborChanged, which sets
        // DISABLED and drops the stress to zero.
        level.setBlock(POS.above(), Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);
        assertTrue(be.getBlockState().getValue(SpawnSuppressorBlock.POWERED));
        assertEquals(SuppressorStatus.DISABLED, status(be));
        assertEquals(0f, be.getOrCreateNetwork().calculateStress());
        // While disabled it lets a hostile spawn through even at its own position.
        assertFalse(cancelled(new Monster(), level, 0.5, MobSpawnType.NATURAL));
        assertTrue(tooltip(be).contains("Disabled by redstone"));
        be.setSpeed(0);
        level.tick();
        assertEquals(SuppressorStatus.DISABLED, status(be), "powered wins over a stopped shaft");
        be.setSpeed(16);
        // Removing the redstone turns it ACTIVE again at 16 RPM without waiting for a tick.
        level.setBlock(POS.above(), Blocks.AIR.defaultBlockState(), 3);
        assertEquals(SuppressorStatus.ACTIVE, status(be));
        assertEquals(64f, be.getOrCreateNetwork().calculateStress());
    }

    @Test
    void cancelsOnlyHostileWorldSpawnsInsideItsArea() {
        ServerLevel level = new ServerLevel();
        place(level, SPAWN_SUPPRESSOR, 16, 1);
        Monster zombie = new Monster();
        for (MobSpawnType type : List.of(MobSpawnType.NATURAL, MobSpawnType.CHUNK_GENERATION, MobSpawnType.STRUCTURE,
                MobSpawnType.PATROL, MobSpawnType.REINFORCEMENT))
            assertTrue(cancelled(zombie, level, 8.5, type), type.name());
        // With the default radius of 8, the area is AABB(POS) inflated by 8 and spans x from -8 to
        // 9, so x = 8.5 is inside and 9.5 outside.
        assertFalse(cancelled(zombie, level, 9.5, MobSpawnType.NATURAL), "outside the cube");
        // Spawner and spawn-egg spawns pass even inside the area.
        assertFalse(cancelled(zombie, level, 8.5, MobSpawnType.SPAWNER));
        assertFalse(cancelled(zombie, level, 8.5, MobSpawnType.SPAWN_EGG));
        assertFalse(cancelled(new Mob(), level, 8.5, MobSpawnType.NATURAL), "not an Enemy");
        assertFalse(cancelled(zombie, new ServerLevel(), 8.5, MobSpawnType.NATURAL), "another level");
        // Once the block is removed, a spawn at the same place must be allowed again.
        level.setBlock(POS, Blocks.AIR.defaultBlockState(), 3);
        assertFalse(cancelled(zombie, level, 8.5, MobSpawnType.NATURAL), "block removed");
    }

    @Test
    void changedConfigValuesApplyAtOnce() {
        ServerLevel level = new ServerLevel();
        SpawnSuppressorBlockEntity be = place(level, SPAWN_SUPPRESSOR, 8, 1);
        // The new values are set while the block is placed; one tick must apply all of them.
        Config.RPM_THRESHOLD.set(8.0);
        Config.RADIUS.set(12);
        Config.STRESS_IMPACT.set(2.0);
        level.tick();
        assertEquals(SuppressorStatus.ACTIVE, status(be));
        assertEquals(new AABB(POS).inflate(12), be.getSuppressionArea());
        // calculateStressApplied returns the per-RPM impact, here the new 2.0.
        assertEquals(2f, be.calculateStressApplied());
        Config.RPM_THRESHOLD.set(16.5);
        // The tooltip reads the threshold when it is built, so 16.5 shows without a tick.
        assertTrue(tooltip(be).contains("needs at least 16.5 RPM"));
        Config.RPM_THRESHOLD.set(0.0);
        be.setSpeed(0);
        // At threshold 0 and speed 0, isActive must still be false.
        assertFalse(be.isActive(), "a zero threshold still needs rotation");
        Config.BRASS_XP_MINUTES_PER_BUCKET.set(10.0);
        // 10 minutes is 10 × 60 × 20 = 12000 ticks per 1000 mB, which is 12 ticks per mB; the
        // default of 30 minutes gives the 36 ticks used in the brass burn test.
        assertEquals(12, BrassSpawnSuppressorBlockEntity.ticksPerMillibucket());
        // Reloads the spec; the changed values are static and shared by every test in the run.
        Config.SPEC.load();
    }

    @Test
    void brassRadiusIsChosenOnTheSidePanel() {
        BrassSpawnSuppressorBlockEntity be = place(new ServerLevel(), BRASS_SPAWN_SUPPRESSOR, 32, 1);
        // Freshly placed, the brass radius is 16.
        assertEquals(16, be.getRadius());
        var board = be.radiusBehaviour().createBoard(null, null);
        assertEquals("Suppression Radius", board.title().getString());
        // The panel allows up to 32 in a single row, with milestones every 8.
        assertEquals(List.of(32, 8, 1), List.of(board.maxValue(), board.milestoneInterval(), board.rows().size()));
        assertEquals("1 blocks", board.formatter().format(new ValueSettings(0, 0)).getString());
        be.radiusBehaviour().setValueSettings(null, new ValueSettings(0, 5), false);
        assertEquals(new AABB(POS).inflate(5), be.getSuppressionArea());
        // A radius chosen on the panel must survive a save and load.
        assertEquals(5, reloaded(be).getRadius());
        be.radiusBehaviour().setValueSettings(null, new ValueSettings(0, 40), false);
        // A setting of 40 is clamped to the maximum of 32.
        assertEquals(32, be.getRadius());
        Config.BRASS_MAX_RADIUS.set(20);
        assertEquals(20, be.getRadius(), "clamped to the current maximum");
        // Sets the maximum back to 32 for the tests that follow.
        Config.BRASS_MAX_RADIUS.set(32);
        for (Direction side : Direction.values())
            assertEquals(side.getAxis() != Direction.Axis.Y, be.radiusBehaviour().slotPositioning.isSideActive(be.getBlockState(), side));
    }

    static BrassSpawnSuppressorBlockEntity reloaded(BrassSpawnSuppressorBlockEntity be) {
        // Creates a fresh block entity of the brass type and loads it from the original's saved
        // data, a save and load round trip with no level.
        BrassSpawnSuppressorBlockEntity copy = BRASS_SPAWN_SUPPRESSOR_BE.get().create(POS, be.getBlockState());
        copy.loadWithComponents(be.saveWithoutMetadata(null), null);
        return copy;
    }

    @Test
    void brassBurnsLiquidExperienceWhileActive() {
        ServerLevel level = new ServerLevel();
        BrassSpawnSuppressorBlockEntity be = place(level, BRASS_SPAWN_SUPPRESSOR, 32, 1);
        // The tank as a pipe sees it from the west face.
        IFluidHandler pipe = level.getCapability(Capabilities.FluidHandler.BLOCK, POS, Direction.WEST);
        Fluid xp = new Fluid();
        // Until a fluid is registered under XP_FLUID_ID, every fluid is refused, so the status is
        // NO_FLUID and nothing is suppressed.
        assertEquals(0, pipe.fill(new FluidStack(xp, 1000), EXECUTE), "nothing is accepted without the XP mod");
        assertEquals(SuppressorStatus.NO_FLUID, status(be));
        assertFalse(cancelled(new Monster(), level, 0.5, MobSpawnType.NATURAL), "an empty tank suppresses nothing");
        assertTrue(tooltip(be).contains("Inactive: out of Liquid Experience"));

        Registry.register(BuiltInRegistries.FLUID, BrassSpawnSuppressorBlockEntity.XP_FLUID_ID, xp);
        // Water is refused even after the experience fluid is registered.
        assertEquals(0, pipe.fill(new FluidStack(Fluids.WATER, 1000), EXECUTE));
        for (Direction side : Direction.values())
            assertEquals(500, level.getCapability(Capabilities.FluidHandler.BLOCK, POS, side).fill(new FluidStack(xp, 500), EXECUTE));
        // Only 1000 of the 2000 mB fits, which brings the tank to its 4000 mB capacity.
        assertEquals(1000, pipe.fill(new FluidStack(xp, 2000), EXECUTE), "full at 4000 mB");
        // Draining gives nothing back, so pipes can only fill this tank.
        assertTrue(pipe.drain(1000, EXECUTE).isEmpty());
        assertTrue(tooltip(be).contains("create_enchantment_industry:experience 4000 mB / 4000 mB"));

        // 35 ticks cost nothing, because at the default 30 minutes per bucket each mB lasts 36
        // ticks.
        for (int i = 0; i < 35; i++)
            level.tick();
        assertEquals(4000, be.getStoredXp());
        // With radius 16, x = 16.5 is 16 blocks from the block centre at 0.5, still inside the
        // area.
        assertTrue(cancelled(new Monster(), level, 16.5, MobSpawnType.NATURAL));
        // The copy is taken with the timer at 35; the original then ticks once more and spends 1
        // mB, while the copy keeps 4000 mB and saves XpTimer 35.
        BrassSpawnSuppressorBlockEntity copy = reloaded(be);
        level.tick();
        assertEquals(3999, be.getStoredXp(), "1 mB every 36 ticks");
        assertEquals(4000, copy.getStoredXp());
        assertEquals(35, copy.saveWithoutMetadata(null).getInt("XpTimer"));
        // At 16 RPM brass is below its speed threshold, so 100 ticks burn no experience.
        be.setSpeed(16);
        for (int i = 0; i < 100; i++)
            level.tick();
        assertEquals(3999, be.getStoredXp(), "no drain while stopped");
    }
}
