// Replacement for Mana and Artifice's proxy: the client's own player.
package com.mna.proxies;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

public class CommonProxy {
    public Player getClientPlayer() { return Minecraft.getInstance().player; }
}
