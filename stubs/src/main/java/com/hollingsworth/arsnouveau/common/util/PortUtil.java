// Replacement for Ars Nouveau's PortUtil: messages to a player.
package com.hollingsworth.arsnouveau.common.util;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class PortUtil {
    public static void sendMessageNoSpam(Entity entity, Component message) {
        if (entity instanceof Player player) player.m_213846_(message);
    }
}
