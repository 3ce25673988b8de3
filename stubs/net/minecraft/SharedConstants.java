// Stand-in for Minecraft's SharedConstants.
package net.minecraft;

public class SharedConstants {
    public static final int TICKS_PER_MINUTE = 1200;
}
