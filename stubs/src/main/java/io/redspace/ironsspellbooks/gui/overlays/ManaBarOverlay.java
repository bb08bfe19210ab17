// Replacement for Iron's Spells' mana bar: shown while holding a casting item or while Iron's mana is not full.
package io.redspace.ironsspellbooks.gui.overlays;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.item.CastingItem;
import net.minecraft.world.entity.player.Player;

public class ManaBarOverlay {
    public static boolean shouldShowManaBar(Player player) {
        return player.m_21205_().m_41720_() instanceof CastingItem || player.m_21206_().m_41720_() instanceof CastingItem
                || MagicData.getPlayerMagicData(player).getMana() < player.m_21133_(AttributeRegistry.MAX_MANA.get());
    }
}
