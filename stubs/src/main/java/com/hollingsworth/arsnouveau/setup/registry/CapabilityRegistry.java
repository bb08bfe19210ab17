// Replacement for Ars Nouveau's capability registry.
package com.hollingsworth.arsnouveau.setup.registry;

import com.hollingsworth.arsnouveau.api.mana.IManaCap;
import com.hollingsworth.arsnouveau.common.capability.ANPlayerDataCap;
import com.hollingsworth.arsnouveau.common.capability.IPlayerCap;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class CapabilityRegistry {
    public static final Capability<IManaCap> MANA_CAPABILITY = new Capability<>("ars_nouveau:mana");
    public static final Capability<IPlayerCap> PLAYER_DATA_CAP = new Capability<>("ars_nouveau:player_data");

    public static LazyOptional<IManaCap> getMana(LivingEntity entity) { return entity.getCapability(MANA_CAPABILITY); }
    public static LazyOptional<IPlayerCap> getPlayerDataCap(LivingEntity entity) { return entity.getCapability(PLAYER_DATA_CAP); }

    public static class EventHandler {
        /** Sends the player's data to its client. */
        public static void syncPlayerCap(Player player) {
            // Only bumps the sync counter; Ars Nouveau sends a packet to the player's client.
            getPlayerDataCap(player).ifPresent(cap -> ((ANPlayerDataCap) cap).syncs++);
        }
    }
}
