package com.example.createdespawn.content;

import net.minecraft.util.StringRepresentable;

/**
 * A suppressor's operating state, derived from redstone power, then rotation speed, then remaining fuel, in that
 * order (see {@link SpawnSuppressorBlockEntity#computeStatus()}). Each constant is a {@code status} blockstate value
 * and selects a goggle-tooltip line.
 */
public enum SuppressorStatus implements StringRepresentable {
    /** Not disabled, fast enough and fueled: suppressing. */
    ACTIVE("active"),
    /** Below the RPM threshold. */
    NO_SPEED("no_speed"),
    /** Fast enough but the fuel tank is empty (brass liquid XP). */
    NO_FLUID("no_fluid"),
    /** Disabled by redstone; draws no stress and applies no suppression. */
    DISABLED("disabled");

    /**
     * Used as the blockstate property value. Renaming one changes the saved block states and the
     * model variant keys.
     */
    private final String name;

    SuppressorStatus(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        return name;
    }
}
