// Stand-in for Minecraft's CreativeModeTab.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

/**
 * getDisplayItems reruns the generator each call; vanilla returns stacks cached by buildContents,
 * empty before that runs.
 */
public class CreativeModeTab {
    private final Builder builder;
    private CreativeModeTab(Builder builder) { this.builder = builder; }
    public static Builder builder() { return new Builder(); }
    public Component getDisplayName() { return builder.title; }
    public ItemStack getIconItem() { return builder.icon.get(); }
    public List<Item> getDisplayItems() {
        List<Item> items = new ArrayList<>();
        builder.displayItems.accept(new ItemDisplayParameters(), items::add);
        return items;
    }
    public static class Builder {
        private Component title;
        private Supplier<ItemStack> icon;
        private DisplayItemsGenerator displayItems;
        public Builder title(Component title) { this.title = title; return this; }
        public Builder icon(Supplier<ItemStack> icon) { this.icon = icon; return this; }
        public Builder displayItems(DisplayItemsGenerator generator) { this.displayItems = generator; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(this); }
    }
    public record ItemDisplayParameters() {}
    public interface Output { void accept(Item item); }
    public interface DisplayItemsGenerator { void accept(ItemDisplayParameters parameters, Output output); }
}
