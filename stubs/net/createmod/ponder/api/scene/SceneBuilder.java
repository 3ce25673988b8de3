// Stand-in for Ponder's SceneBuilder: records the title, texts and idle ticks.
package net.createmod.ponder.api.scene;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.foundation.PonderScene;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.*;

public class SceneBuilder {
    private final PonderScene scene;
    public SceneBuilder(PonderScene scene) { this.scene = scene; }
    public PonderScene getScene() { return scene; }
    /**
     * Here sceneId is dropped, while Ponder uses it to key the scene and its text.
     */
    public void title(String sceneId, String title) { scene.title = title; }
    public void configureBasePlate(int xOffset, int zOffset, int basePlateSize) {}
    public void showBasePlate() {}
    public void idle(int ticks) { scene.ticks += ticks; }
    public WorldInstructions world() { return new WorldInstructions(); }
    public OverlayInstructions overlay() { return new OverlayInstructions(); }
    public static class WorldInstructions {
        /**
         * This is a no-op here, while Ponder's fades the selected blocks into view from the given
         * side.
         */
        public void showSection(Selection selection, Direction fadeInDirection) {}
    }
    public class OverlayInstructions {
        public TextElementBuilder showText(int duration) { return new TextElementBuilder(); }
        public void showFilterSlotInput(Vec3 location, Direction side, int duration) {}
        public ControlsBuilder showControls(Vec3 sceneSpace, Pointing direction, int duration) { return new ControlsBuilder(); }
        public void chaseBoundingBoxOutline(PonderPalette color, Object slot, AABB boundingBox, int duration) {}
    }
    public static class ControlsBuilder {
        public ControlsBuilder rightClick() { return this; }
    }
    public class TextElementBuilder {
        public TextElementBuilder text(String defaultText) { scene.texts.add(defaultText); return this; }
        public TextElementBuilder attachKeyFrame() { return this; }
        public TextElementBuilder placeNearTarget() { return this; }
        public TextElementBuilder pointAt(Vec3 vec) { return this; }
        public TextElementBuilder colored(PonderPalette color) { return this; }
    }
}
