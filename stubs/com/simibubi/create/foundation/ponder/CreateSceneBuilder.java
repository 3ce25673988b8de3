// Stand-in for Create's CreateSceneBuilder.
package com.simibubi.create.foundation.ponder;

import net.createmod.ponder.api.scene.*;
import net.minecraft.core.BlockPos;

public class CreateSceneBuilder extends SceneBuilder {
    public CreateSceneBuilder(SceneBuilder baseSceneBuilder) { super(baseSceneBuilder.getScene()); }
    public WorldInstructions world() { return new WorldInstructions(); }
    public EffectInstructions effects() { return new EffectInstructions(); }
    public static class WorldInstructions extends SceneBuilder.WorldInstructions {
        /**
         * This does nothing here, whereas Create's sets the speed of the kinetic blocks in the
         * selection.
         */
        public void setKineticSpeed(Selection selection, float speed) {}
    }
    public static class EffectInstructions {
        public void rotationSpeedIndicator(BlockPos pos) {}
    }
}
