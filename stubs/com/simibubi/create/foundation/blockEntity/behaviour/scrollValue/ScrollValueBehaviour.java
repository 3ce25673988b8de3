// Stand-in for Create's ScrollValueBehaviour.
package com.simibubi.create.foundation.blockEntity.behaviour.scrollValue;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.*;
import java.util.List;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;

public class ScrollValueBehaviour extends BlockEntityBehaviour implements ValueSettingsBehaviour {
    public final ValueBoxTransform slotPositioning;
    protected final Component label;
    protected int min = 0, max = 1;
    public int value;
    public ScrollValueBehaviour(Component label, SmartBlockEntity be, ValueBoxTransform slot) {
        super(be);
        this.label = label;
        this.slotPositioning = slot;
    }
    public ScrollValueBehaviour between(int min, int max) { this.min = min; this.max = max; return this; }
    public int getValue() { return value; }
    /**
     * No change callback runs here; Create's setValue also calls the one given through
     * withCallback.
     */
    public void setValue(int value) { this.value = Math.max(min, Math.min(max, value)); blockEntity.sendData(); }
    public ValueSettingsBoard createBoard(Player player, BlockHitResult hitResult) {
        return new ValueSettingsBoard(label, max, 10, List.of(label),
                new ValueSettingsFormatter(v -> Component.literal(String.valueOf(v.value()))));
    }
    public void setValueSettings(Player player, ValueSettings valueSetting, boolean ctrlDown) { setValue(valueSetting.value()); }
    public void write(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) {
        nbt.putInt("ScrollValue", value);
    }
    public void read(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) {
        value = nbt.getInt("ScrollValue");
    }
}
