// Stand-in for Minecraft's client: the player, the level and what is looked at.
package net.minecraft.client;

import java.util.function.Function;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private static final ResourceLocation MISSING = ResourceLocation.fromNamespaceAndPath("minecraft", "missingno");
    private final RenderBuffers renderBuffers = new RenderBuffers();
    public Player player;
    public ClientLevel level;
    public HitResult hitResult;
    public boolean pause;
    public static Minecraft getInstance() { return INSTANCE; }
    public boolean isPaused() { return pause; }
    public RenderBuffers renderBuffers() { return renderBuffers; }
    /**
     * The atlas argument is ignored: an id with a PNG on the classpath keeps its name, and any
     * other id becomes missingno, unlike the game's loaded atlas.
     */
    public Function<ResourceLocation, TextureAtlasSprite> getTextureAtlas(ResourceLocation atlas) {
        return id -> new TextureAtlasSprite(Minecraft.class.getClassLoader()
                .getResource("assets/" + id.getNamespace() + "/textures/" + id.getPath() + ".png") != null ? id : MISSING);
    }
}
