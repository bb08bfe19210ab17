// Replacement for Ars Nouveau's player data.
package com.hollingsworth.arsnouveau.common.capability;

import com.hollingsworth.arsnouveau.api.spell.AbstractSpellPart;
import java.util.HashSet;
import java.util.Set;

public class ANPlayerDataCap implements IPlayerCap {
    private final Set<AbstractSpellPart> glyphs = new HashSet<>();
    /** How many times this data was synced to the client. */
    public int syncs;

    @Override public boolean knowsGlyph(AbstractSpellPart part) { return glyphs.contains(part); }
    @Override public boolean unlockGlyph(AbstractSpellPart part) { return glyphs.add(part); }
}
