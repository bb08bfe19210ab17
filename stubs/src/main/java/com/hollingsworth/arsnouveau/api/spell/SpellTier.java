// Replacement for Ars Nouveau's SpellTier.
package com.hollingsworth.arsnouveau.api.spell;

public class SpellTier {
    public final int value;

    public SpellTier(int value) { this.value = value; }
}
