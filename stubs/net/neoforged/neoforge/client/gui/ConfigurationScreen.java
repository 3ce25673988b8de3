// Stand-in for NeoForge's ConfigurationScreen: one line per section and value.
package net.neoforged.neoforge.client.gui;

import java.util.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {
    public final List<String> lines = new ArrayList<>();
    /**
     * Unlike NeoForge's screen, this builds no widgets and only collects text lines.
     */
    public ConfigurationScreen(ModContainer mod, Screen parent) {
        super(Component.literal(mod.getModId()));
        mod.getConfigs().forEach((type, spec) -> {
            spec.sections.forEach((path, key) -> lines.add("[" + Component.translatable(key).getString() + "]"));
            spec.values.forEach(v -> lines.add(Component.translatable(v.translation).getString()
                    + " = " + v.get() + " (" + v.min + " .. " + v.max + ")"));
        });
    }
}
