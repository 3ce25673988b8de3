/*
 * Shows a suppressor's area while goggles are worn and the crosshair is on it. The client tick
 * draws a white frame through the outliner and keeps, per y-layer, a list of faces where open
 * cells meet solid blocks. The level render draws those faces as a tinted, fading translucent
 * fill. The two handlers share fillArea, layers, nextLayer and fillSeenAt. The tick writes them,
 * and the render reads them and clears them once the fade runs out.
 */
package com.example.createdespawn.client;

import com.example.createdespawn.content.SpawnSuppressorBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.simibubi.create.content.equipment.goggles.GogglesItem;

import it.unimi.dsi.fastutil.ints.IntArrayList;

import net.createmod.catnip.outliner.Outliner;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

import org.joml.Matrix4f;

/**
 * While a goggle-wearer looks at a suppressor, show its suppression area (getSuppressionArea()):
 * a translucent fill on the faces where open cells inside it touch solid blocks, and a thin frame.
 */
@EventBusSubscriber(modid = "create_despawn", value = Dist.CLIENT)
public final class SuppressorAreaOutline {
    /**
     * A fixed outliner key, passed on every tick so the frame is always shown under the same key.
     */
    private static final Object SLOT = new Object();
    private static final int WHITE = 0xFFFFFF;
    /** Fill tint. */
    private static final float FILL_R = 100 / 255f, FILL_G = 208 / 255f, FILL_B = 74 / 255f;

    private static final float FILL_ALPHA = 0.25f;
    private static final int FADE_TICKS = 8;

    /**
     * Each fill quad is inset this far from the solid block's surface so it does not depth-fight
     * with that block's own face.
     */
    private static final float LIFT = 0.005f;

    /** Ticks to rescan the whole volume once, a few layers per tick, so the fill follows block changes. */
    private static final int REFRESH_TICKS = 16;

    /** Area currently shown, or null. */
    private static AABB fillArea;
    /** Level game time the suppressor was last seen by goggles; the render-side fade-out reads it. */
    private static long fillSeenAt;

    /**
     * Holds one packed face list per y-layer of the area, where index i holds y = minY + i.
     * nextLayer is the round-robin cursor for incremental rescans.
     */
    private static IntArrayList[] layers = new IntArrayList[0];
    private static int nextLayer;

    private SuppressorAreaOutline() {}

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // Each early return leaves fillSeenAt unchanged, which lets the render side start fading
        // once the player looks away or removes the goggles.
        if (mc.player == null || mc.level == null || mc.isPaused()) return;
        if (!GogglesItem.isWearingGoggles(mc.player)) return;
        if (!(mc.hitResult instanceof BlockHitResult hit) || hit.getType() != HitResult.Type.BLOCK) return;
        if (!(mc.level.getBlockEntity(hit.getBlockPos()) instanceof SpawnSuppressorBlockEntity be)) return;

        AABB area = be.getSuppressionArea();
        // fillArea starts out null, so the first sighting always takes the full-scan branch.
        if (!area.equals(fillArea)) {
            fillArea = area;
            // New area: scan every layer at once.
            int height = (int) Math.round(area.getYsize());
            // Rounding absorbs coordinates slightly off whole numbers; an area 8 blocks tall
            // yields 8 layers.
            layers = new IntArrayList[height];
            for (int i = 0; i < height; i++) layers[i] = scanLayer(mc.level, area, i);
            nextLayer = 0;
        } else if (layers.length > 0) {
            // Ceiling division spreads one full pass over about REFRESH_TICKS ticks. With 40
            // layers this gives 3 per tick and finishes in 14 ticks; with 10 layers it gives 1 per
            // tick and finishes in 10.
            int perTick = Math.max(1, (layers.length + REFRESH_TICKS - 1) / REFRESH_TICKS);
            for (int i = 0; i < perTick; i++) {
                layers[nextLayer] = scanLayer(mc.level, area, nextLayer);
                nextLayer = (nextLayer + 1) % layers.length;
            }
        }
        fillSeenAt = mc.level.getGameTime();

        Outliner.getInstance().showAABB(SLOT, area).colored(WHITE).disableLineNormals().lineWidth(1f / 16f);
    }

    /** Faces of one y-layer where a non-solid cell touches a solid neighbour, stored as
     *  x, y, z and direction ordinal. */
    private static IntArrayList scanLayer(ClientLevel level, AABB area, int layer) {
        IntArrayList faces = new IntArrayList();
        int x0 = (int) Math.round(area.minX), z0 = (int) Math.round(area.minZ);
        int x1 = (int) Math.round(area.maxX), z1 = (int) Math.round(area.maxZ);
        int y = (int) Math.round(area.minY) + layer;
        BlockPos.MutableBlockPos cell = new BlockPos.MutableBlockPos(), side = new BlockPos.MutableBlockPos();
        // x and z cover the half-open ranges [x0, x1) and [z0, z1). Neighbours may lie outside the
        // area, so open edge cells also pick up faces against solids just outside it.
        for (int x = x0; x < x1; x++)
            for (int z = z0; z < z1; z++) {
                cell.set(x, y, z);
                // Solid cells add nothing. An open cell adds one face for each of its up to six
                // solid neighbours.
                if (level.getBlockState(cell).isSolidRender(level, cell)) continue;
                for (Direction d : Direction.values()) {
                    side.setWithOffset(cell, d);
                    if (level.getBlockState(side).isSolidRender(level, side)) {
                        // Each face is stored as four ints, which the render loop reads back in
                        // steps of 4.
                        faces.add(x); faces.add(y); faces.add(z); faces.add(d.ordinal());
                    }
                }
            }
        return faces;
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES || fillArea == null) return;
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null) {
            // Without a level the area is dropped, so nothing is drawn until the next sighting
            // sets it again.
            fillArea = null;
            return;
        }

        // Fades out over FADE_TICKS, starting one tick after the suppressor was last looked at.
        float age = mc.level.getGameTime() - fillSeenAt + event.getPartialTick().getGameTimeDeltaPartialTick(false);
        // While the suppressor is looked at, fillSeenAt is refreshed every tick, so age stays
        // around 1 and fade stays at 1. At age 5, fade = 1 - 4/8 = 0.5; at age 9 it reaches 0 and
        // the shared state is cleared.
        float fade = 1f - Math.max(0f, age - 1f) / FADE_TICKS;
        if (fade <= 0f) {
            fillArea = null;
            layers = new IntArrayList[0];
            return;
        }

        Vec3 cam = event.getCamera().getPosition();
        PoseStack ms = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();
        VertexConsumer vc = buffers.getBuffer(AreaRenderType.FILL);
        Matrix4f m = ms.last().pose();
        float alpha = FILL_ALPHA * fade;
        Direction[] dirs = Direction.values();

        for (IntArrayList faces : layers) {
            if (faces == null) continue;
            // Stored positions are world block coordinates, and subtracting the camera position
            // makes them camera-relative for the pose matrix.
            for (int i = 0; i < faces.size(); i += 4)
                face(vc, m, alpha,
                    (float) (faces.getInt(i) - cam.x), (float) (faces.getInt(i + 1) - cam.y),
                    (float) (faces.getInt(i + 2) - cam.z), dirs[faces.getInt(i + 3)]);
        }
        // Flushes the fill batch immediately so the quads are drawn within this stage.
        buffers.endBatch(AreaRenderType.FILL);
    }

    private static void face(VertexConsumer vc, Matrix4f m, float a, float x, float y, float z, Direction d) {
        // Each quad lies on the open cell's side facing its solid neighbour, pulled LIFT into the
        // cell. For example, DOWN sits at y + 0.005 and UP at y + 0.995.
        float lo = LIFT, hi = 1f - LIFT;
        switch (d) {
            case DOWN -> quad(vc, m, a, x, y+lo, z, x+1, y+lo, z, x+1, y+lo, z+1, x, y+lo, z+1);
            case UP -> quad(vc, m, a, x, y+hi, z, x, y+hi, z+1, x+1, y+hi, z+1, x+1, y+hi, z);
            case NORTH -> quad(vc, m, a, x, y, z+lo, x, y+1, z+lo, x+1, y+1, z+lo, x+1, y, z+lo);
            case SOUTH -> quad(vc, m, a, x, y, z+hi, x+1, y, z+hi, x+1, y+1, z+hi, x, y+1, z+hi);
            case WEST -> quad(vc, m, a, x+lo, y, z, x+lo, y, z+1, x+lo, y+1, z+1, x+lo, y+1, z);
            case EAST -> quad(vc, m, a, x+hi, y, z, x+hi, y+1, z, x+hi, y+1, z+1, x+hi, y, z+1);
        }
    }

    private static void quad(VertexConsumer vc, Matrix4f m, float a, float ax, float ay, float az,
        float bx, float by, float bz, float cx, float cy, float cz, float dx, float dy, float dz) {
        // Only position and colour are set, and all four corners share the tint and the faded
        // alpha.
        vc.addVertex(m, ax, ay, az).setColor(FILL_R, FILL_G, FILL_B, a);
        vc.addVertex(m, bx, by, bz).setColor(FILL_R, FILL_G, FILL_B, a);
        vc.addVertex(m, cx, cy, cz).setColor(FILL_R, FILL_G, FILL_B, a);
        vc.addVertex(m, dx, dy, dz).setColor(FILL_R, FILL_G, FILL_B, a);
    }
}
