// Replacement for Mana and Artifice's SpellCastEvent.
package com.mna.api.events;

import com.mna.api.spells.targeting.SpellSource;
import net.minecraftforge.eventbus.api.Event;

public class SpellCastEvent extends Event {
    private final SpellSource source;

    public SpellCastEvent(SpellSource source) { this.source = source; }

    public SpellSource getSource() { return source; }
}
