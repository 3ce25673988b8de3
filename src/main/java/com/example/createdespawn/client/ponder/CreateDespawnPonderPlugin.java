/*
 * Registers the Ponder tutorial scenes for both suppressor blocks, tying each block's registry id
 * to a storyboard in SuppressorScenes.
 */
package com.example.createdespawn.client.ponder;

import com.example.createdespawn.CreateDespawn;

import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.minecraft.resources.ResourceLocation;

public class CreateDespawnPonderPlugin implements PonderPlugin {

    @Override
    public String getModId() {
        // Same namespace as the translation keys and the event subscriber's modid elsewhere in the
        // mod.
        return "create_despawn";
    }

    @Override
    public void registerScenes(PonderSceneRegistrationHelper<ResourceLocation> helper) {
        // The first argument names the scene's structure file under this mod id, so it must match
        // a file shipped with the mod's assets.
        helper.forComponents(CreateDespawn.SPAWN_SUPPRESSOR.getId())
              .addStoryBoard("spawn_suppressor", SuppressorScenes::andesite);

        helper.forComponents(CreateDespawn.BRASS_SPAWN_SUPPRESSOR.getId())
              .addStoryBoard("brass_spawn_suppressor", SuppressorScenes::brass);
    }
}
