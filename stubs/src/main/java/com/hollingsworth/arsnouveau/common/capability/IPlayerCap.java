// Replacement for Ars Nouveau's player data capability: the glyphs a player knows.
package com.hollingsworth.arsnouveau.common.capability;

import com.hollingsworth.arsnouveau.api.spell.AbstractSpellPart;

public interface IPlayerCap {
    boolean knowsGlyph(AbstractSpellPart part);
    /** Returns false when the glyph was already known. */
    boolean unlockGlyph(AbstractSpellPart part);
}
