// Replacement for Ars Nouveau's SpellResolver: whether a caster can pay for a spell.
package com.hollingsworth.arsnouveau.api.spell;

import com.hollingsworth.arsnouveau.api.util.ManaUtil;
import com.hollingsworth.arsnouveau.common.util.PortUtil;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class SpellResolver implements Cloneable {
    private final Spell spell;

    public SpellResolver(Spell spell) { this.spell = spell; }

    /**
     * Plain glyph sum; Ars Nouveau subtracts discounts and posts a cost event.
     */
    public int getResolveCost() { return spell.getCost(); }

    public boolean canCast(LivingEntity entity) { return !spell.isEmpty() && enoughMana(entity); }

    public boolean enoughMana(LivingEntity entity) {
        boolean enough = ManaUtil.getCurrentMana(entity) >= getResolveCost();
        if (!enough) PortUtil.sendMessageNoSpam(entity, Component.m_237115_("ars_nouveau.spell.no_mana"));
        return enough;
    }
}
