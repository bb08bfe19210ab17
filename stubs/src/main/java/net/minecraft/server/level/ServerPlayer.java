// Stand-in for Minecraft's ServerPlayer (host: Minecraft 1.20.1).
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    /** gameMode */
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode();

    public ServerPlayer(Level level) { super(level); }

    @Override public boolean m_7500_() { return f_8941_.m_9290_() == GameType.CREATIVE; }
}
