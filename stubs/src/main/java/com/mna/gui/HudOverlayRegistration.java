// Replacement for Mana and Artifice's HUD overlay registration.
package com.mna.gui;

import com.mna.ManaAndArtifice;
import com.mna.api.capabilities.IPlayerMagic;
import com.mna.capabilities.playerdata.magic.PlayerMagicProvider;
import net.minecraft.world.entity.player.Player;

public class HudOverlayRegistration {
    /** In conditional mode the HUD shows while the client player's resource is not full. */
    private static boolean shouldConditionalShow() {
        Player player = ManaAndArtifice.instance.proxy.getClientPlayer();
        IPlayerMagic magic = player == null ? null : player.getCapability(PlayerMagicProvider.MAGIC).orElse(null);
        return magic != null && magic.getCastingResource().getAmount() < magic.getCastingResource().getMaxAmount();
    }
}
