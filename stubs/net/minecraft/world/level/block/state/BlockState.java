// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;
    public BlockState(Block owner, StateDefinition.Builder<?, ?> definition) {
        this(owner, new LinkedHashMap<>());
        definition.properties.forEach(p -> values.put(p, p.getPossibleValues().get(0)));
    }
    private BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = values;
    }
    public Block getBlock() { return owner; }
    public boolean hasProperty(Property<?> property) { return values.containsKey(property); }
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        if (!hasProperty(property))
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return property.getValueClass().cast(values.get(property));
    }
    /**
     * Values outside the property's possible values are accepted here, while Minecraft throws
     * IllegalArgumentException.
     */
    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        getValue(property);
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new BlockState(owner, changed);
    }
    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
        // Gives only an empty or a full-block shape here, while Minecraft returns the block's own
        // collision shape.
        return new VoxelShape(!owner.properties().hasCollision);
    }
    public boolean isSolidRender(BlockGetter level, BlockPos pos) { return owner.properties().canOcclude; }
    public boolean isSignalSource() { return owner.isSignalSource(this); }
    public int getLightEmission() { return owner.properties().lightEmission.applyAsInt(this); }
    public void handleNeighborChanged(Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {
        owner.neighborChanged(this, level, pos, neighborBlock, neighborPos, movedByPiston);
    }
    public boolean equals(Object o) { return o instanceof BlockState s && s.owner == owner && s.values.equals(values); }
    public int hashCode() { return owner.hashCode() * 31 + values.hashCode(); }
}
