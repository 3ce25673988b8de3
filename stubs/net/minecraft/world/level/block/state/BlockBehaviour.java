// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    protected final Properties properties;
    protected BlockBehaviour(Properties properties) { this.properties = properties; }
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {}
    protected boolean isSignalSource(BlockState state) { return false; }
    public static class Properties {
        boolean canOcclude = true, hasCollision = true;
        ToIntFunction<BlockState> lightEmission = state -> 0;
        public static Properties of() { return new Properties(); }
        /**
         * mapColor, strength, sound and requiresCorrectToolForDrops record nothing in this stub,
         * unlike Minecraft, which keeps them in the properties.
         */
        public Properties mapColor(MapColor color) { return this; }
        public Properties strength(float strength) { return this; }
        public Properties sound(SoundType sound) { return this; }
        public Properties requiresCorrectToolForDrops() { return this; }
        public Properties noOcclusion() { canOcclude = false; return this; }
        public Properties noCollission() { hasCollision = false; return this; }
        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }
    }
}
