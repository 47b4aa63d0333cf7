// Stand-in for Minecraft's LevelAccessor: a level, client or server side.
package net.minecraft.world.level;

public interface LevelAccessor {
    boolean m_5776_();
}
