// Stand-in for Minecraft's Sheets.
package net.minecraft.client.renderer;

public class Sheets {
    private static final RenderType SOLID_BLOCK_SHEET = new RenderType();
    public static RenderType solidBlockSheet() { return SOLID_BLOCK_SHEET; }
}
