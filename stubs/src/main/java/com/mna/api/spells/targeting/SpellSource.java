// Replacement for Mana and Artifice's SpellSource: who cast a spell.
package com.mna.api.spells.targeting;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class SpellSource {
    private final LivingEntity caster;

    public SpellSource(LivingEntity caster) { this.caster = caster; }

    /** The caster when it is a player, else null. */
    public Player getPlayer() { return caster instanceof Player player ? player : null; }
}
