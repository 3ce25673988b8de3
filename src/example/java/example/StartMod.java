/*
 * Loads the mod on the dist picked from the first argument and prints what it registered: every
 * block with its stress impact, every item, each block entity type paired with the blocks whose
 * default state it accepts and whether that block entity offers a fluid handler, every creative
 * tab with its icon and items, and every config value. On the client it also prints each block
 * entity renderer and Ponder storyboard. All output reads the loader's registry maps directly, and
 * idOf turns registered objects back into ids.
 */
package example;

import com.simibubi.create.api.stress.BlockStressValues;
import java.util.Map;
import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.capabilities.Capabilities;

/** Starts the mod through the stand-in host on the dist given ("client" or "server") and prints what the host holds. */
public class StartMod {
    public static void main(String[] args) throws Exception {
        // Any first argument other than "client", and an empty argument list, both start a
        // dedicated server.
        Dist dist = args.length > 0 && args[0].equals("client") ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        ModLoader loader = ModLoader.load(dist);
        Map<ResourceLocation, Object> blocks = loader.registries.get(Registries.BLOCK), items = loader.registries.get(Registries.ITEM),
                types = loader.registries.get(Registries.BLOCK_ENTITY_TYPE);
        System.out.println("Loaded on " + dist + ": " + loader.mods.keySet());
        blocks.forEach((id, b) -> System.out.println("block " + id + ", stress impact " + BlockStressValues.getImpact((Block) b) + " SU per RPM"));
        items.keySet().forEach(id -> System.out.println("item " + id));
        // Tries every type against every block and prints only the pairs where the type accepts
        // the block's default state; the fluid check creates a throwaway block entity at the
        // origin and asks with a null side.
        types.forEach((id, t) -> blocks.forEach((blockId, b) -> {
            var state = ((Block) b).defaultBlockState();
            if (((BlockEntityType<?>) t).isValid(state))
                System.out.println("block entity type " + id + " on block " + blockId + ", fluid capability: "
                        + (Capabilities.FluidHandler.BLOCK.getCapability(((BlockEntityType<?>) t).create(new BlockPos(0, 0, 0), state), null) != null));
        }));
        loader.registries.get(Registries.CREATIVE_MODE_TAB).forEach((id, t) -> {
            CreativeModeTab tab = (CreativeModeTab) t;
            // The icon and each display item go back to ids through idOf; an item missing from the
            // item registry prints as null.
            System.out.println("tab " + id + " \"" + tab.getDisplayName().getString() + "\", icon " + idOf(items, tab.getIconItem().getItem())
                    + ", items " + tab.getDisplayItems().stream().map(i -> idOf(items, i)).toList());
        });
        loader.mods.values().forEach(c -> c.getConfigs().forEach((type, spec) -> spec.values.forEach(v ->
                System.out.println("config " + type + " " + v.path + " = " + v.get()))));
        if (dist == Dist.CLIENT) {
            BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context()).forEach((type, r) ->
                    System.out.println("renderer " + r.getClass().getSimpleName() + " for " + idOf(types, type)));
            PonderIndex.getSceneAccess().storyBoards.forEach((id, boards) -> boards.forEach(b -> System.out.println("ponder " + id + ": storyboard " + b.schematicLocation())));
        }
    }

    /**
     * A linear reverse lookup that compares values by reference, not equals, and returns the first
     * matching key or null when none matches.
     */
    private static ResourceLocation idOf(Map<ResourceLocation, Object> registry, Object value) {
        return registry.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
