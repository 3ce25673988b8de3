// Stand-in for Create's GogglesItem.
package com.simibubi.create.content.equipment.goggles;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

/**
 * Head GogglesItem only; Create also checks predicates.
 */
public class GogglesItem extends Item {
    public GogglesItem(Properties properties) { super(properties); }
    public static boolean isWearingGoggles(Player player) {
        return player.getItemBySlot(EquipmentSlot.HEAD).getItem() instanceof GogglesItem;
    }
}
