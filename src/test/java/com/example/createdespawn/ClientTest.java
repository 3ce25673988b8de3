/*
 * Tests the mod as loaded on the client dist, with one mod container loaded before all tests.
 * Helpers place a suppressor at the shared position with its status forced into the block state,
 * build its renderer from the renderer map, and render it into a fresh buffer source so the raw
 * vertices can be read back. The tests check the config screen's lines, the plate, core and
 * experience-bar geometry, the goggles outline and area fill with its fade-out once the player
 * looks away, and the title and text count of both Ponder storyboards.
 */
package com.example.createdespawn;

import static com.example.createdespawn.CreateDespawn.*;
import static com.example.createdespawn.ServerTest.POS;
import static org.junit.jupiter.api.Assertions.*;

import com.example.createdespawn.client.AreaRenderType;
import com.example.createdespawn.content.*;
import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.content.equipment.goggles.GogglesItem;
import java.util.List;
import net.createmod.catnip.outliner.Outliner;
import net.createmod.ponder.api.scene.*;
import net.createmod.ponder.foundation.*;
import net.minecraft.client.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.gui.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.registries.DeferredBlock;
import org.junit.jupiter.api.*;

/** The mod loaded on the client dist: config screen, renderers, goggles area, Ponder. */
class ClientTest {
    static ModContainer mod;

    @BeforeAll
    static void load() throws Exception {
        mod = ModLoader.load(Dist.CLIENT).mods.get(MODID);
    }

    @SuppressWarnings("unchecked")
    static <T extends SpawnSuppressorBlockEntity> T place(ClientLevel level, DeferredBlock<?> block, SuppressorStatus status) {
        // Flag 3 notifies neighbours and clients; the status is written straight into the state,
        // so the renderer sees it without any shaft speed.
        level.setBlock(POS, block.get().defaultBlockState().setValue(SpawnSuppressorBlock.STATUS, status), 3);
        return (T) level.getBlockEntity(POS);
    }

    @SuppressWarnings("unchecked")
    static <T extends SpawnSuppressorBlockEntity> BlockEntityRenderer<T> renderer(T be) {
        // A new renderer is built on every call from the full renderer map and chosen by the block
        // entity's type.
        return (BlockEntityRenderer<T>) BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context()).get(be.getType());
    }

    static List<float[]> render(SpawnSuppressorBlockEntity be, RenderType type) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        renderer(be).render(be, 0, new PoseStack(), buffers, 0, 0);
        // Each vertex comes back as a float[8] of x, y, z, red, green, blue, alpha and packed
        // light.
        return buffers.getBuffer(type).vertices;
    }

    @Test
    void configScreenNamesEveryValue() {
        var screen = (ConfigurationScreen) mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, null);
        // Eleven lines in all, among them bracketed section headers such as the Brass one checked
        // next; any line holding the mod id fails with that line as its message.
        assertEquals(2 + 9, screen.lines.size());
        assertTrue(screen.lines.contains("[Brass Spawn Suppressor]"));
        assertTrue(screen.lines.contains("Minutes per Bucket of Liquid Experience = 30.0 (1.0 .. 1440.0)"));
        screen.lines.forEach(line -> assertFalse(line.contains(MODID), line));
    }

    @Test
    void renderersDrawPlateCoreAndXpBars() {
        ClientLevel level = new ClientLevel();
        SpawnSuppressorBlockEntity andesite = place(level, SPAWN_SUPPRESSOR, SuppressorStatus.ACTIVE);
        List<float[]> solid = render(andesite, Sheets.solidBlockSheet());
        // Two boxes of six quads with four vertices each make 48 vertices, and the last one, index
        // 47, belongs to the core.
        assertEquals(2 * 6 * 4, solid.size(), "plate and core");
        // Index 7 is packed light, and 0xF000F0 means full block and sky light.
        assertEquals(0xF000F0, solid.get(47)[7], "the active core is full-bright");
        andesite.setSpeed(32);
        // One client tick at 32 RPM must move the core angle away from zero.
        level.tick();
        assertNotEquals(0f, andesite.getCoreAngle(1));
        // Setting the status to NO_SPEED must freeze the angle across the following tick.
        level.setBlock(POS, andesite.getBlockState().setValue(SpawnSuppressorBlock.STATUS, SuppressorStatus.NO_SPEED), 3);
        float angle = andesite.getCoreAngle(1);
        level.tick();
        assertEquals(angle, andesite.getCoreAngle(1), "the core stands still unless active");
        // A solid block directly above hides the whole model, so nothing is drawn.
        level.setBlock(POS.above(), Blocks.STONE.defaultBlockState(), 3);
        assertTrue(render(andesite, Sheets.solidBlockSheet()).isEmpty());

        BrassSpawnSuppressorBlockEntity brass = place(new ClientLevel(), BRASS_SPAWN_SUPPRESSOR, SuppressorStatus.ACTIVE);
        assertTrue(render(brass, RenderType.translucent()).isEmpty(), "no bars when empty");
        // Registers a fluid under the id the block entity looks for, because ServerTest shows any
        // other fluid is refused.
        Fluid xp = Registry.register(BuiltInRegistries.FLUID, BrassSpawnSuppressorBlockEntity.XP_FLUID_ID, new Fluid());
        // 2000 mB fills the 4000 mB tank by half.
        brass.getFluidCapability().fill(new FluidStack(xp, 2000), IFluidHandler.FluidAction.EXECUTE);
        List<float[]> bars = render(brass, RenderType.translucent());
        assertEquals(4 * 6 * 4, bars.size(), "four boxes");
        for (int box = 0; box < 4; box++) {
            float[] size = new float[3];
            for (float[] v : bars.subList(box * 24, box * 24 + 24))
                for (int axis = 0; axis < 3; axis++)
                    size[axis] = Math.max(size[axis], Math.abs(v[axis] - bars.get(box * 24)[axis]));
            assertEquals(5 / 16f, Math.max(size[0], size[2]), 1e-5, "a half tank gives 5px bars");
        }
        // The render bounds reach 1.6 blocks above the block's Y, high enough to cover the bars.
        assertEquals(POS.getY() + 1.6, renderer(brass).getRenderBoundingBox(brass).maxY, 1e-9);
        for (String texture : List.of("xp_core", "andesite_trim", "brass_trim"))
            assertEquals(MODID, Minecraft.getInstance().getTextureAtlas(null).apply(ResourceLocation.fromNamespaceAndPath(MODID, "block/" + texture)).name().getNamespace());
    }

    @Test
    void gogglesShowTheAreaAndFadeOut() {
        Minecraft mc = Minecraft.getInstance();
        mc.level = new ClientLevel();
        mc.player = new Player();
        // Sets up a client with a level and a player wearing Create goggles in the head slot.
        mc.player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(new GogglesItem(new Item.Properties())));
        SpawnSuppressorBlockEntity be = place(mc.level, SPAWN_SUPPRESSOR, SuppressorStatus.ACTIVE);
        // Stone at (3, 66, 0) lies inside the area around POS (0, 64, 0), giving the fill one
        // solid block to cover.
        mc.level.setBlock(new BlockPos(3, 66, 0), Blocks.STONE.defaultBlockState(), 3);
        mc.hitResult = new BlockHitResult(Vec3.ZERO, Direction.UP, POS, false);
        // With the crosshair on the suppressor, one client tick must produce a white outline of
        // its area.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        Outliner.OutlineParams outline = Outliner.getInstance().getOutlines().values().iterator().next();
        assertEquals(be.getSuppressionArea(), outline.box);
        assertEquals(0xFFFFFF, outline.color);

        var buffers = mc.renderBuffers().bufferSource();
        // Renders at the AFTER_PARTICLES stage with partial tick 0 and the camera at the origin.
        var render = new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, running -> 0f, new Camera(Vec3.ZERO), new PoseStack());
        NeoForge.EVENT_BUS.post(render);
        List<float[]> fill = buffers.drawn.get(AreaRenderType.FILL);
        assertEquals(6 * 4, fill.size(), "one quad on each face of the stone");
        // Index 6 is alpha, so the fill starts at a quarter of full opacity.
        assertEquals(0.25f, fill.get(0)[6]);

        // A miss result means the player looks away; nine level ticks with client ticks must fade
        // the fill out completely.
        mc.hitResult = BlockHitResult.miss(Vec3.ZERO, Direction.UP, POS);
        for (int i = 0; i < 9; i++) {
            mc.level.tick();
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        }
        buffers.drawn.clear();
        NeoForge.EVENT_BUS.post(render);
        assertNull(buffers.drawn.get(AreaRenderType.FILL), "faded out");
    }

    @Test
    void ponderRunsBothStoryboards() {
        for (var block : List.of(SPAWN_SUPPRESSOR, BRASS_SPAWN_SUPPRESSOR)) {
            // Storyboards are keyed by the block's registry id, and each block must have exactly
            // one.
            var boards = PonderIndex.getSceneAccess().storyBoards.get(block.getId());
            assertEquals(1, boards.size());
            PonderScene scene = new PonderScene();
            // Runs the storyboard program on a fresh scene, which collects its title and texts.
            boards.get(0).board().program(new SceneBuilder(scene), new SceneBuildingUtil());
            assertEquals(block == SPAWN_SUPPRESSOR ? "Keeping Hostile Mobs Away" : "Adjustable Spawn Suppression", scene.title);
            assertEquals(5, scene.texts.size());
            assertTrue(scene.texts.get(4).startsWith("It applies"));
        }
    }
}
