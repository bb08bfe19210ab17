// Stand-in for Minecraft's ServerPlayerGameMode (host: Minecraft 1.20.1).
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;

public class ServerPlayerGameMode {
    private GameType gameType = GameType.SURVIVAL;

    /** getGameModeForPlayer() */
    public GameType m_9290_() { return gameType; }
    public void changeGameModeForPlayer(GameType gameType) { this.gameType = gameType; }
}
