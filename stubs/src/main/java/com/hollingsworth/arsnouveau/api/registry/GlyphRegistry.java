// Replacement for Ars Nouveau's glyph registry: the glyphs every player starts with.
package com.hollingsworth.arsnouveau.api.registry;

import com.hollingsworth.arsnouveau.api.spell.AbstractSpellPart;
import java.util.ArrayList;
import java.util.List;

public class GlyphRegistry {
    private static final List<AbstractSpellPart> STARTING_SPELLS = new ArrayList<>();

    public static List<AbstractSpellPart> getDefaultStartingSpells() { return STARTING_SPELLS; }
}
