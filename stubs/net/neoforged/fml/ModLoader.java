// Stand-in for FML's mod loading: constructs the declared mods of the classpath for one dist.
package net.neoforged.fml;

import java.util.*;
import com.google.gson.Gson;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.regex.*;
import java.util.stream.Stream;
import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    public final Map<String, ModContainer> mods = new LinkedHashMap<>();
    public final Map<ResourceKey<?>, Map<ResourceLocation, Object>> registries = new LinkedHashMap<>();
    @SuppressWarnings("unchecked")
    public static ModLoader load(Dist dist) throws Exception {
        ModLoader loader = new ModLoader();
        ClassLoader classes = ModLoader.class.getClassLoader();
        URL toml = classes.getResource("META-INF/neoforge.mods.toml");
        List<String> declared = new ArrayList<>();
        try (InputStream in = toml.openStream()) {
            for (String table : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\[\\[")) {
                Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(table);
                // Finds mod ids with a regex over [[mods]] tables rather than parsing the TOML as
                // FML does, so only a quoted modId inside a table that opens with mods]] is seen.
                if (table.startsWith("mods]]") && id.find())
                    declared.add(id.group(1));
            }
        }
        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            names = files.map(f -> root.relativize(f).toString()).filter(f -> f.endsWith(".class")).sorted().toList();
        }
        IEventBus modBus = BusBuilder.builder().build();
        for (String name : names) {
            Class<?> c = Class.forName(name.substring(0, name.length() - 6).replace('/', '.').replace('\\', '.'), false, classes);
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && List.of(mod.dist()).contains(dist)) {
                if (!declared.contains(mod.value()))
                    throw new IllegalStateException("Mod " + mod.value() + " is not declared in META-INF/neoforge.mods.toml");
                c.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, loader.mods.computeIfAbsent(mod.value(), ModContainer::new));
            }
            EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && List.of(subscriber.value()).contains(dist))
                NeoForge.EVENT_BUS.register(c);
        }
        // Posts RegisterEvent for only these four registries, where NeoForge posts it for every
        // registry, so entries meant for any other registry are dropped.
        for (ResourceKey<?> key : List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.CREATIVE_MODE_TAB))
            loader.registries.put(key, modBus.post(new RegisterEvent((ResourceKey) key)).registered);
        for (ModContainer container : loader.mods.values()) {
            container.getConfigs().values().forEach(ModConfigSpec::load);
            try (InputStream in = classes.getResourceAsStream("assets/" + container.getModId() + "/lang/en_us.json")) {
                if (in != null)
                    Language.getInstance().addAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
            }
        }
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new FMLCommonSetupEvent()).runEnqueuedWork();
        if (dist == Dist.CLIENT) {
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            PonderIndex.registerAll();
        }
        return loader;
    }
}
