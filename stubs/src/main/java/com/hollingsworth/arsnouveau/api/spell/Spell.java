// Replacement for Ars Nouveau's Spell: a list of glyphs.
package com.hollingsworth.arsnouveau.api.spell;

import java.util.List;

public class Spell {
    private final List<AbstractSpellPart> recipe;

    public Spell(AbstractSpellPart... recipe) { this.recipe = List.of(recipe); }

    public boolean isEmpty() { return recipe.isEmpty(); }
    public int getCost() { return recipe.stream().mapToInt(AbstractSpellPart::getCastingCost).sum(); }
}
