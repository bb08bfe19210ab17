// Stand-in for Minecraft's Level (host: Minecraft 1.20.1).
package net.minecraft.world.level;

public class Level {
    /** isClientSide */
    public final boolean f_46443_;

    public Level(boolean clientSide) { this.f_46443_ = clientSide; }

    /** isClientSide() */
    public boolean m_5776_() { return f_46443_; }
}
