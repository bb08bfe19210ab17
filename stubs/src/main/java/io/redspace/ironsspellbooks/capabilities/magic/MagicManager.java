// Replacement for Iron's Spells' MagicManager: regenerates Iron's mana at the end of each player tick.
package io.redspace.ironsspellbooks.capabilities.magic;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MagicManager {
    public static final MagicManager INSTANCE = new MagicManager();

    /** Adds the regen attribute's percent of the max, up to the max; false when already full. */
    public boolean regenPlayerMana(ServerPlayer serverPlayer, MagicData playerMagicData) {
        float max = (float) serverPlayer.m_21133_(AttributeRegistry.MAX_MANA.get());
        if (playerMagicData.getMana() >= max) return false;
        float regen = max * 0.01f * (float) serverPlayer.m_21133_(AttributeRegistry.MANA_REGEN.get());
        playerMagicData.setMana(Math.min(max, playerMagicData.getMana() + regen));
        return true;
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player && !player.m_9236_().m_5776_()) {
            INSTANCE.regenPlayerMana(player, MagicData.getPlayerMagicData(player));
        }
    }
}
