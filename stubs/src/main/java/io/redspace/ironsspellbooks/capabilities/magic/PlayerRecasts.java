// Replacement for Iron's Spells' PlayerRecasts: the spells with a recast still active.
package io.redspace.ironsspellbooks.capabilities.magic;

import java.util.HashSet;
import java.util.Set;

public class PlayerRecasts {
    private final Set<String> active = new HashSet<>();

    public void addRecast(String spellId) { active.add(spellId); }
    public boolean hasRecastForSpell(String spellId) { return active.contains(spellId); }
}
