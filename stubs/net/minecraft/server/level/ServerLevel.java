// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.world.level.*;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public ServerLevel() { super(false); }
    public ServerLevel getLevel() { return this; }
}
