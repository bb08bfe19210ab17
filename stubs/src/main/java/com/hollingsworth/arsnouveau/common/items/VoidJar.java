// Replacement for Ars Nouveau's VoidJar: each voided item gives the player 5 Ars mana.
package com.hollingsworth.arsnouveau.common.items;

import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class VoidJar extends ModItem {
    public void preConsume(Player player, ItemStack jar, ItemStack voided, int amount) {
        CapabilityRegistry.getMana(player).ifPresent(mana -> mana.setMana(Math.min(mana.getMaxMana(), mana.getCurrentMana() + 5 * amount)));
    }
}
