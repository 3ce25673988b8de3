// Stand-in for Ponder's PonderIndex.
package net.createmod.ponder.foundation;

import java.util.*;
import net.createmod.ponder.api.registration.*;
import net.minecraft.resources.ResourceLocation;

public class PonderIndex {
    private static final List<PonderPlugin> PLUGINS = new ArrayList<>();
    private static final PonderSceneRegistrationHelper<ResourceLocation> SCENES = new PonderSceneRegistrationHelper<>();
    public static void addPlugin(PonderPlugin plugin) { PLUGINS.add(plugin); }
    public static void registerAll() { PLUGINS.forEach(p -> p.registerScenes(SCENES)); }
    public static PonderSceneRegistrationHelper<ResourceLocation> getSceneAccess() { return SCENES; }
}
