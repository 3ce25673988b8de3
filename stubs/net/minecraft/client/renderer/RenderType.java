// Stand-in for Minecraft's RenderType.
package net.minecraft.client.renderer;

public class RenderType {
    private static final RenderType DEBUG_QUADS = new RenderType(), TRANSLUCENT = new RenderType();
    public static RenderType debugQuads() { return DEBUG_QUADS; }
    public static RenderType translucent() { return TRANSLUCENT; }
}
