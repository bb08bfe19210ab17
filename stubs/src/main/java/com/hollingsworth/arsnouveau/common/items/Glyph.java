// Replacement for Ars Nouveau's Glyph item: using it on the server teaches its glyph.
package com.hollingsworth.arsnouveau.common.items;

import com.hollingsworth.arsnouveau.api.spell.AbstractSpellPart;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Glyph extends ModItem {
    public AbstractSpellPart spellPart;

    public Glyph(AbstractSpellPart spellPart) { this.spellPart = spellPart; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (!level.f_46443_) {
            CapabilityRegistry.getPlayerDataCap(player).ifPresent(cap -> {
                // Neither an unlock nor an already-known message is sent here, unlike Ars
                // Nouveau's Glyph.
                if (cap.unlockGlyph(spellPart)) {
                    CapabilityRegistry.EventHandler.syncPlayerCap(player);
                    player.m_21120_(hand).m_41774_(1);
                }
            });
        }
        return super.m_7203_(level, player, hand);
    }
}
