// Stand-in for Minecraft's LevelRenderer: full sky light, block light from emission.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;

public class LevelRenderer {
    public static int getLightColor(BlockGetter level, BlockPos pos) {
        return 15 << 20 | level.getBlockState(pos).getLightEmission() << 4;
    }
}
