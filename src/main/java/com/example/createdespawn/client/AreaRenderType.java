package com.example.createdespawn.client;

import net.minecraft.client.renderer.RenderType;

/**
 * Render type of the goggles area fill: quads of position and colour only, translucent and drawn
 * from both sides, which is vanilla's debug quads type.
 */
public final class AreaRenderType {
    public static final RenderType FILL = RenderType.debugQuads();

    private AreaRenderType() {}
}
