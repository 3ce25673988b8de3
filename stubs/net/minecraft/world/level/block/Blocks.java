// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;

public final class Blocks {
    public static final Block AIR = new Block(Properties.of().noOcclusion().noCollission());
    public static final Block STONE = new Block(Properties.of());
    public static final Block REDSTONE_BLOCK = new Block(Properties.of()) {
        protected boolean isSignalSource(BlockState state) { return true; }
    };
}
