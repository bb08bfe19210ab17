// Replacement for Mana and Artifice's CalculatingManaCostEvent.
package com.mna.api.events;

import com.mna.api.spells.base.ISpellDefinition;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class CalculatingManaCostEvent extends Event {
    private final LivingEntity caster;
    private final ISpellDefinition spell;
    private float manaCost;

    public CalculatingManaCostEvent(LivingEntity caster, ISpellDefinition spell, float manaCost) { this.caster = caster; this.spell = spell; this.manaCost = manaCost; }

    public LivingEntity getCaster() { return caster; }
    public ISpellDefinition getSpell() { return spell; }
    public float getManaCost() { return manaCost; }
    public void setManaCost(float manaCost) { this.manaCost = manaCost; }
}
