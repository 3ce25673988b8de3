// Stand-in for Minecraft's StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    public static class Builder<O, S> {
        final List<Property<?>> properties = new ArrayList<>();
        public Builder(O owner) {}
        /**
         * No duplicate-name check here, unlike Minecraft.
         */
        public Builder<O, S> add(Property<?>... added) { properties.addAll(List.of(added)); return this; }
    }
}
