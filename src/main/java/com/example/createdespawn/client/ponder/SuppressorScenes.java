/*
 * Builds the two Ponder scenes shown for the andesite and brass suppressors. Both scenes follow
 * the same shape. intro lays a 5x5 base plate and drops in the suppressor at (2,1,2). Cogs at x
 * 0..1 appear next. The shaft is spun first below and then above the activation speed. White
 * outlines preview the protected cube, and the shared goggles and stress helpers close the scene.
 * Each helper wraps the base builder in a CreateSceneBuilder and advances the timeline with idle
 * calls. After each text, the wait is at least as long as its duration, so texts never overlap.
 */
package com.example.createdespawn.client.ponder;

import com.simibubi.create.foundation.ponder.CreateSceneBuilder;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.createmod.ponder.api.scene.Selection;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class SuppressorScenes {

    private SuppressorScenes() {}

    public static void andesite(SceneBuilder baseScene, SceneBuildingUtil util) {
        final CreateSceneBuilder scene = new CreateSceneBuilder(baseScene);
        scene.title("spawn_suppressor", "Keeping Hostile Mobs Away");

        final BlockPos cogs = util.grid().at(0, 1, 2);
        final BlockPos suppressor = util.grid().at(2, 1, 2);
        // Spans x 0..2 so the cogs and the suppressor receive the same speed in a single call.
        final Selection stressSources = util.select().fromTo(0, 1, 2, 2, 1, 2);

        intro(scene, util, suppressor, "The Andesite Spawn Suppressor stops hostile mobs from spawning around it");

        // Only x 0..1 is revealed here because intro already showed the suppressor at x 2.
        scene.world().showSection(util.select().fromTo(0, 1, 2, 1, 1, 2), Direction.DOWN);
        scene.idle(10);

        // 8 RPM is deliberately under the 16 RPM the text names, so the block is seen idling.
        scene.world().setKineticSpeed(stressSources, 8);
        scene.effects().rotationSpeedIndicator(cogs);
        scene.overlay().showText(70)
            .text("It needs Rotational Force of at least 16 RPM. Below that it stays inactive")
            .attachKeyFrame()
            .placeNearTarget()
            .pointAt(util.vector().topOf(suppressor));
        scene.idle(80);

        // 64 RPM clears the threshold, and the indicator re-displays the new speed on the cogs.
        scene.world().setKineticSpeed(stressSources, 64);
        scene.effects().rotationSpeedIndicator(cogs);
        scene.idle(10);

        // Inflating by 2 outlines a 5x5x5 cube around the block.
        showArea(scene, suppressor, 2, 90);
        scene.overlay().showText(80)
            .text("Once active, hostile mob spawns are cancelled inside a cube reaching 8 blocks out")
            .attachKeyFrame()
            .placeNearTarget()
            .pointAt(util.vector().topOf(suppressor));
        scene.idle(90);

        goggles(scene, util, suppressor);
        stress(scene, util, cogs, "It applies 4 SU of stress per RPM to the network");
    }

    public static void brass(SceneBuilder baseScene, SceneBuildingUtil util) {
        final CreateSceneBuilder scene = new CreateSceneBuilder(baseScene);
        scene.title("brass_spawn_suppressor", "Adjustable Spawn Suppression");

        final BlockPos cogs = util.grid().at(0, 1, 2);
        final BlockPos suppressor = util.grid().at(2, 1, 2);
        final Selection stressSources = util.select().fromTo(0, 1, 2, 2, 1, 2);

        intro(scene, util, suppressor, "The Brass Spawn Suppressor works like the andesite one, but its range can be adjusted");

        scene.world().showSection(util.select().fromTo(0, 1, 2, 1, 1, 2), Direction.DOWN);
        scene.idle(10);

        // 16 RPM is below the 32 RPM stated, showing the inactive case first.
        scene.world().setKineticSpeed(stressSources, 16);
        scene.effects().rotationSpeedIndicator(cogs);
        scene.overlay().showText(70)
            .text("It needs at least 32 RPM and Liquid Experience to become active")
            .attachKeyFrame()
            .placeNearTarget()
            .pointAt(util.vector().topOf(suppressor));
        scene.idle(80);

        scene.world().setKineticSpeed(stressSources, 128);
        scene.effects().rotationSpeedIndicator(cogs);
        scene.idle(20);

        // The hint, the hand icon and the text all point at the centre of the top face, which is
        // one of the panels the brass block accepts clicks on.
        final Vec3 panel = util.vector().blockSurface(suppressor, Direction.UP);
        scene.overlay().showFilterSlotInput(panel, Direction.UP, 90);
        scene.overlay().showControls(panel, Pointing.DOWN, 60).rightClick();
        scene.idle(10);
        scene.overlay().showText(80)
            .text("Hold Right-Click on one of its side panels to choose the radius, from 1 to 32 blocks")
            .attachKeyFrame()
            .placeNearTarget()
            .pointAt(panel);
        // The text keeps running while a radius-1 outline (3x3x3) appears, then a radius-2 outline
        // (5x5x5), so the box seems to grow as if the value were scrolled.
        scene.idle(30);
        showArea(scene, suppressor, 1, 30);
        scene.idle(30);
        showArea(scene, suppressor, 2, 60);
        scene.idle(70);

        goggles(scene, util, suppressor);
        stress(scene, util, cogs, "It applies 8 SU of stress per RPM to the network");
    }

    /**
     * Shared opening: a 5x5 plate at the origin, then the suppressor alone with the caller's text.
     * About 105 ticks elapse before it returns.
     */
    private static void intro(CreateSceneBuilder scene, SceneBuildingUtil util, BlockPos suppressor, String text) {
        scene.configureBasePlate(0, 0, 5);
        scene.showBasePlate();
        scene.idle(10);

        scene.world().showSection(util.select().position(suppressor), Direction.DOWN);
        scene.idle(15);
        scene.overlay().showText(70).text(text).placeNearTarget().pointAt(util.vector().topOf(suppressor));
        scene.idle(80);
    }

    /**
     * The white outline drawn here matches the white box the text describes.
     */
    private static void goggles(CreateSceneBuilder scene, SceneBuildingUtil util, BlockPos suppressor) {
        showArea(scene, suppressor, 2, 80);
        scene.overlay().showText(70)
            .text("Looking at it while wearing Engineer's Goggles shows the protected area as a white box")
            .attachKeyFrame()
            .placeNearTarget()
            .pointAt(util.vector().topOf(suppressor));
        scene.idle(90);
    }

    /**
     * Red text and pointing at the cogs set the stress note apart from the earlier white
     * explanations.
     */
    private static void stress(CreateSceneBuilder scene, SceneBuildingUtil util, BlockPos cogs, String text) {
        scene.overlay().showText(70)
            .text(text)
            .attachKeyFrame()
            .colored(PonderPalette.RED)
            .placeNearTarget()
            .pointAt(util.vector().topOf(cogs));
        scene.idle(80);
    }

    /**
     * new AABB(pos) is the unit block, so inflate n gives a (2n+1)-wide cube, e.g. 2 gives 5. The
     * suppressor position serves as the outline key, so a later call reshapes the same outline
     * rather than adding another.
     */
    private static void showArea(CreateSceneBuilder scene, BlockPos suppressor, int inflate, int duration) {
        scene.overlay().chaseBoundingBoxOutline(PonderPalette.WHITE, suppressor,
            new AABB(suppressor).inflate(inflate), duration);
    }
}
