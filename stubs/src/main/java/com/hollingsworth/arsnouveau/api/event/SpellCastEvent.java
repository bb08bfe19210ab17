// Replacement for Ars Nouveau's SpellCastEvent, posted before a spell resolves; cancelling stops it.
package com.hollingsworth.arsnouveau.api.event;

import com.hollingsworth.arsnouveau.api.spell.Spell;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class SpellCastEvent extends Event {
    private final LivingEntity entity;
    public Spell spell;

    public SpellCastEvent(LivingEntity entity, Spell spell) { this.entity = entity; this.spell = spell; }

    public LivingEntity getEntity() { return entity; }
}
