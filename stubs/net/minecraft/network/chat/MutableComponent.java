// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text, key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    MutableComponent(String text, String key, Object[] args) { this.text = text; this.key = key; this.args = args; }
    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
    /**
     * The style is dropped in this stub, while Minecraft keeps it on the component.
     */
    public MutableComponent withStyle(ChatFormatting style) { return this; }
    public String getString() {
        StringBuilder out = new StringBuilder(key == null ? text : String.format(Language.getInstance().getOrDefault(key),
                Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray()));
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }
}
