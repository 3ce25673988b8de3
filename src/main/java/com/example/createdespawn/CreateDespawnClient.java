/*
 * Client-side counterpart of the main mod class. Its constructor makes NeoForge's generic
 * ConfigurationScreen the mod's config screen, then listens on the mod bus for renderer
 * registration and client setup. The renderer listener binds one renderer to each suppressor block
 * entity type, and client setup adds the Ponder plugin.
 */
package com.example.createdespawn;

import com.example.createdespawn.client.BrassSuppressorRenderer;
import com.example.createdespawn.client.SuppressorRenderer;
import com.example.createdespawn.client.ponder.CreateDespawnPonderPlugin;

import net.createmod.ponder.foundation.PonderIndex;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Client-only bootstrap. Living here (guarded by {@code dist = CLIENT}) keeps the two renderers —
 * which import client-only classes — off the dedicated server, and also provides the config-screen
 * factory.
 */
@Mod(value = CreateDespawn.MODID, dist = Dist.CLIENT)
public class CreateDespawnClient {

    public CreateDespawnClient(IEventBus modEventBus, ModContainer container) {
        // The screen is generated from the registered config specs, which is why each Config entry
        // carries a translation key.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        modEventBus.addListener(CreateDespawnClient::clientSetup);
        modEventBus.addListener(CreateDespawnClient::registerRenderers);
    }

    private static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Both types are deferred holders, and get() works here because renderer registration
        // happens after the registries are filled.
        event.registerBlockEntityRenderer(CreateDespawn.SPAWN_SUPPRESSOR_BE.get(), SuppressorRenderer::new);
        event.registerBlockEntityRenderer(CreateDespawn.BRASS_SPAWN_SUPPRESSOR_BE.get(), BrassSuppressorRenderer::new);
    }

    private static void clientSetup(FMLClientSetupEvent event) {
        // Register this mod's Ponder plugin
        PonderIndex.addPlugin(new CreateDespawnPonderPlugin());
    }
}
