/*
 * Registers the mod's content and wires it into the NeoForge lifecycle. Static fields declare two
 * suppressor blocks, their items, their block entity types and a creative tab through four
 * deferred registers. The constructor attaches those registers to the mod event bus so the entries
 * are created during registration, then adds listeners and registers the common config. Blocks and
 * block entity types refer to each other only through suppliers, so neither is resolved before
 * registration has run. Afterwards, the capability listener exposes the brass block entity's fluid
 * tank, and common setup gives both blocks a Create stress impact read from the config.
 */
package com.example.createdespawn;

import com.example.createdespawn.content.BrassSpawnSuppressorBlockEntity;
import com.example.createdespawn.content.SpawnSuppressorBlock;
import com.example.createdespawn.content.SpawnSuppressorBlockEntity;
import com.mojang.logging.LogUtils;
import com.simibubi.create.api.stress.BlockStressValues;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

/**
 * Create: Despawn — adds two Create-style anti-spawn blocks:
 * an Andesite Spawn Suppressor (stress-driven) and a Brass Spawn Suppressor
 * (stress-driven with an adjustable radius) that accepts Liquid Experience through a fluid tank.
 */
@Mod(CreateDespawn.MODID)
public class CreateDespawn {

    // Define mod id in a common place for everything to reference
    public static final String MODID = "create_despawn";
    // Directly reference a slf4j logger
    public static final Logger LOGGER = LogUtils.getLogger();

    // Light level emitted by both suppressor blocks
    public static final int LIGHT_LEVEL = 4;

    // Registries for this mod's content
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    // ------------------------------------------------------------------
    // Spawn Suppressor (andesite)
    // ------------------------------------------------------------------

    // The block receives a supplier of its block entity type
    public static final DeferredBlock<SpawnSuppressorBlock> SPAWN_SUPPRESSOR =
            BLOCKS.register("spawn_suppressor", () -> new SpawnSuppressorBlock(
                    BlockBehaviour.Properties.of()
                            .mapColor(MapColor.PODZOL).strength(1.5f).sound(SoundType.WOOD)
                            .requiresCorrectToolForDrops().noOcclusion()
                            .lightLevel(state -> LIGHT_LEVEL),
                    () -> CreateDespawn.SPAWN_SUPPRESSOR_BE.get()));

    /**
     * The item shares the block's registry name, create_despawn:spawn_suppressor, and takes the
     * deferred block rather than the block itself, which does not exist yet while the statics
     * initialise.
     */
    public static final DeferredItem<BlockItem> SPAWN_SUPPRESSOR_ITEM =
            ITEMS.registerSimpleBlockItem("spawn_suppressor", SPAWN_SUPPRESSOR);

    // Block entity type bound to the suppressor block
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SpawnSuppressorBlockEntity>>
            SPAWN_SUPPRESSOR_BE = BLOCK_ENTITY_TYPES.register("spawn_suppressor",
                    () -> BlockEntityType.Builder
                            .of((pos, state) -> new SpawnSuppressorBlockEntity(CreateDespawn.SPAWN_SUPPRESSOR_BE.get(), pos, state),
                                    SPAWN_SUPPRESSOR.get())
                            .build(null));

    // ------------------------------------------------------------------
    // Brass Spawn Suppressor (stress-driven, adjustable radius)
    // ------------------------------------------------------------------

    public static final DeferredBlock<SpawnSuppressorBlock> BRASS_SPAWN_SUPPRESSOR =
            BLOCKS.register("brass_spawn_suppressor", () -> new SpawnSuppressorBlock(
                    BlockBehaviour.Properties.of()
                            .mapColor(MapColor.TERRACOTTA_YELLOW).strength(1.5f).sound(SoundType.WOOD)
                            .requiresCorrectToolForDrops().noOcclusion()
                            .lightLevel(state -> LIGHT_LEVEL),
                    () -> CreateDespawn.BRASS_SPAWN_SUPPRESSOR_BE.get()));

    public static final DeferredItem<BlockItem> BRASS_SPAWN_SUPPRESSOR_ITEM =
            ITEMS.registerSimpleBlockItem("brass_spawn_suppressor", BRASS_SPAWN_SUPPRESSOR);

    /**
     * The factory lambda calls BRASS_SPAWN_SUPPRESSOR_BE.get() only when a block entity is
     * created, which is after this type is registered; the type is valid only on
     * BRASS_SPAWN_SUPPRESSOR, and build(null) passes no data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BrassSpawnSuppressorBlockEntity>>
            BRASS_SPAWN_SUPPRESSOR_BE = BLOCK_ENTITY_TYPES.register("brass_spawn_suppressor",
                    () -> BlockEntityType.Builder
                            .of((pos, state) -> new BrassSpawnSuppressorBlockEntity(
                                            CreateDespawn.BRASS_SPAWN_SUPPRESSOR_BE.get(), pos, state),
                                    BRASS_SPAWN_SUPPRESSOR.get())
                            .build(null));

    // Creative mode tab holding both suppressor items
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN_TAB =
            CREATIVE_TABS.register("main", () -> CreativeModeTab.builder().title(Component.translatable("itemGroup.create_despawn"))
                    .icon(() -> BRASS_SPAWN_SUPPRESSOR_ITEM.get().getDefaultInstance()).displayItems((parameters, output) -> {
        // Items appear in the tab in accept order, andesite first and then brass, whose item also
        // serves as the tab icon.
        output.accept(SPAWN_SUPPRESSOR_ITEM.get());
        output.accept(BRASS_SPAWN_SUPPRESSOR_ITEM.get());
    }).build());

    /**
     * Runs once at mod construction; the registers must be attached here, before the registry
     * events fire, or none of the static entries would be registered.
     */
    public CreateDespawn(IEventBus modEventBus, ModContainer modContainer) {
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITY_TYPES.register(modEventBus);
        CREATIVE_TABS.register(modEventBus);

        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::registerCapabilities);

        // A COMMON config is loaded on both client and server, so the stress suppliers in
        // commonSetup can read it on either side.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    /**
     * Only the brass block entity type gets a fluid handler; the provider ignores the side
     * argument and returns whatever getFluidCapability() gives.
     */
    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Liquid Experience tank of the Brass suppressor, exposed on every side
        event.registerBlockEntity(Capabilities.FluidHandler.BLOCK,
                BRASS_SPAWN_SUPPRESSOR_BE.get(),
                (be, side) -> be.getFluidCapability());
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs these registrations on the main thread instead of during parallel mod
        // setup.
        event.enqueueWork(() -> {
            // Registering a supplier rather than a number means the current config value is read
            // each time the impact is queried, not fixed here; the blocks can be resolved with
            // get() because setup follows registration.
            BlockStressValues.IMPACTS.register(SPAWN_SUPPRESSOR.get(),
                    () -> Config.STRESS_IMPACT.get());
            BlockStressValues.IMPACTS.register(BRASS_SPAWN_SUPPRESSOR.get(),
                    () -> Config.BRASS_STRESS_IMPACT.get());
        });

    }
}
