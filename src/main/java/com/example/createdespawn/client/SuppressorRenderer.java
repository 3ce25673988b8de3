/*
 * Draws, above a suppressor, a small trim plate and a spinning XP core from hand-built quads on
 * the solid block sheet. render skips everything if the block above has any collision shape, then
 * picks the brass or andesite trim by block-entity type. Both boxes go through cube, which emits
 * six shaded quads through quad and vertex. STATUS decides whether the core bobs and is lit
 * full-bright, or sits still, dimmed, under the light above.
 */
package com.example.createdespawn.client;

import com.example.createdespawn.content.BrassSpawnSuppressorBlockEntity;
import com.example.createdespawn.content.SpawnSuppressorBlock;
import com.example.createdespawn.content.SpawnSuppressorBlockEntity;
import com.example.createdespawn.content.SuppressorStatus;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/** Draws the trim plate and the rotating XP core on top of a suppressor when the space above
 *  it is free. While active, the core bobs and renders fully lit; otherwise it is dimmed. */
public class SuppressorRenderer<T extends SpawnSuppressorBlockEntity> implements BlockEntityRenderer<T> {
    private static final float PX = 1 / 16f;
    private static final ResourceLocation CORE = tex("xp_core");
    private static final ResourceLocation ANDESITE_TRIM = tex("andesite_trim");
    private static final ResourceLocation BRASS_TRIM = tex("brass_trim");

    public SuppressorRenderer(BlockEntityRendererProvider.Context ctx) {}

    private static ResourceLocation tex(String name) {
        // Produces create_despawn:block/<name>, the id that sprite looks up in the block atlas.
        return ResourceLocation.fromNamespaceAndPath("create_despawn", "block/" + name);
    }

    @Override
    public void render(T be, float partialTicks, PoseStack ms, MultiBufferSource buffer, int light, int overlay) {
        Level level = be.getLevel();
        if (level == null) return;
        BlockPos above = be.getBlockPos().above();
        // Any collision shape above, even a partial one, hides both parts.
        if (!level.getBlockState(above).getCollisionShape(level, above).isEmpty()) return;
        BlockState state = be.getBlockState();
        // Block states without STATUS count as inactive.
        boolean active = state.hasProperty(SpawnSuppressorBlock.STATUS)
            && state.getValue(SpawnSuppressorBlock.STATUS) == SuppressorStatus.ACTIVE;
        // Light is sampled at the cell above, where both parts are drawn, rather than taken from
        // the light argument.
        int aboveLight = LevelRenderer.getLightColor(level, above);
        VertexConsumer vc = buffer.getBuffer(Sheets.solidBlockSheet());
        TextureAtlasSprite trim = sprite(be instanceof BrassSpawnSuppressorBlockEntity ? BRASS_TRIM : ANDESITE_TRIM);
        ms.pushPose();
        ms.translate(0.5f, 1.0f, 0.5f);
        // The plate is 6/16 wide and deep and 1/16 tall, sitting on the top face. Its texture
        // window is u 0 to 0.375 and v 0.5 to 0.875 of the trim sprite.
        cube(vc, ms, trim, 0,                    0.5f,       PX * 6, PX,     PX * 6, 1.0f, aboveLight, PX * 6);
        ms.popPose();

        float angle = be.getCoreAngle(partialTicks);
        // Taking the sine of twice the angle moves the core by ±0.5/16 and gives two full bobs per
        // turn.
        float bob = active ? (float) Math.sin(Math.toRadians(angle * 2f)) * 0.5f * PX : 0f;

        ms.pushPose();
        // The core centre sits 4/16 above the top face. Because the box starts at -s/2, it spans y
        // 1.125 to 1.375 before bob is added.
        ms.translate(0.5f, 1.25f + bob, 0.5f);
        ms.mulPose(Axis.YP.rotationDegrees(angle));
        float s = PX * 4;
        cube(vc, ms, sprite(CORE), -s / 2, 0, s, s, s, active ? 1.0f : 0.55f,
            active ? LightTexture.FULL_BRIGHT : aboveLight, PX * 5);
        ms.popPose();
    }

    /** A box centred on x/z with each face shaded by the given brightness. */
    private static void cube(VertexConsumer vc, PoseStack ms, TextureAtlasSprite texture,
        float y0Offset, float uvOrigin, float w, float h, float d, float brightness, int light, float uvSize) {
        float x0 = -w / 2, x1 = w / 2, z0 = -d / 2, z1 = d / 2, y0 = y0Offset, y1 = y0Offset + h;
        // getU and getV take fractions of the sprite, so every face shows the same window: u from
        // 0 to uvSize, and v from uvOrigin, clamped at 1.
        float u0 = texture.getU(0.0f), u1 = texture.getU(uvSize);
        float v0 = texture.getV(uvOrigin), v1 = texture.getV(Math.min(1.0f, uvOrigin + uvSize));
        PoseStack.Pose pose = ms.last();
        // Faces get fixed shading: top 1.0, bottom 0.5, north and south 0.8, west and east 0.6,
        // each scaled by brightness. The normal arguments point out of each face.
        quad(vc, pose, x0, y1, z0, x0, y1, z1, x1, y1, z1, x1, y1, z0, 0, 1, 0, 1.0f * brightness, light, u0, v0, u1, v1);
        quad(vc, pose, x0, y0, z1, x0, y0, z0, x1, y0, z0, x1, y0, z1, 0, -1, 0, 0.5f * brightness, light, u0, v0, u1, v1);
        quad(vc, pose, x1, y1, z0, x1, y0, z0, x0, y0, z0, x0, y1, z0, 0, 0, -1, 0.8f * brightness, light, u0, v0, u1, v1);
        quad(vc, pose, x0, y1, z1, x0, y0, z1, x1, y0, z1, x1, y1, z1, 0, 0, 1, 0.8f * brightness, light, u0, v0, u1, v1);
        quad(vc, pose, x0, y1, z0, x0, y0, z0, x0, y0, z1, x0, y1, z1, -1, 0, 0, 0.6f * brightness, light, u0, v0, u1, v1);
        quad(vc, pose, x1, y1, z1, x1, y0, z1, x1, y0, z0, x1, y1, z0, 1, 0, 0, 0.6f * brightness, light, u0, v0, u1, v1);
    }

    private static void quad(VertexConsumer vc, PoseStack.Pose pose, float ax, float ay, float az,
        float bx, float by, float bz, float cx, float cy, float cz, float dx, float dy, float dz,
        float nx, float ny, float nz, float shade, int light, float u0, float v0, float u1, float v1) {
        // Corners a, b, c and d take uv (u0, v0), (u0, v1), (u1, v1) and (u1, v0) in that order.
        vertex(vc, pose, ax, ay, az, u0, v0, nx, ny, nz, shade, light);
        vertex(vc, pose, bx, by, bz, u0, v1, nx, ny, nz, shade, light);
        vertex(vc, pose, cx, cy, cz, u1, v1, nx, ny, nz, shade, light);
        vertex(vc, pose, dx, dy, dz, u1, v0, nx, ny, nz, shade, light);
    }

    private static void vertex(VertexConsumer vc, PoseStack.Pose pose, float x, float y, float z,
        float u, float v, float nx, float ny, float nz, float shade, int light) {
        // The colour is a grey of the shade value at full alpha. The normal passes through the
        // pose, so it follows the core's rotation.
        vc.addVertex(pose, x, y, z).setColor(shade, shade, shade, 1f)
            .setUv(u, v).setOverlay(OverlayTexture.NO_OVERLAY)
            .setLight(light).setNormal(pose, nx, ny, nz);
    }

    private static TextureAtlasSprite sprite(ResourceLocation id) {
        return Minecraft.getInstance().getTextureAtlas(TextureAtlas.LOCATION_BLOCKS).apply(id);
    }

    @Override
    public AABB getRenderBoundingBox(T be) {
        // The cull box is grown 0.6 upward to take in the parts above the block, whose top reaches
        // about y 1.41 with bob.
        return new AABB(be.getBlockPos()).expandTowards(0.0, 0.6, 0.0);
    }
}
