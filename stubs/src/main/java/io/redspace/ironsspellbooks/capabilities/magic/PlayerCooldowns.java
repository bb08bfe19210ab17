// Replacement for Iron's Spells' PlayerCooldowns.
package io.redspace.ironsspellbooks.capabilities.magic;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import java.util.HashMap;
import java.util.Map;

public class PlayerCooldowns {
    private final Map<String, Integer> remaining = new HashMap<>();

    /**
     * Never counted down here; Iron's ticks cooldowns away.
     */
    public void addCooldown(AbstractSpell spell, int ticks) { remaining.put(spell.getSpellId(), ticks); }
    public boolean isOnCooldown(AbstractSpell spell) { return remaining.getOrDefault(spell.getSpellId(), 0) > 0; }
}
