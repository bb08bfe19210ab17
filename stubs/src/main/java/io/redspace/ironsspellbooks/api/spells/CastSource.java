// Replacement for Iron's Spells' CastSource: scrolls are paid for by the scroll, not with mana.
package io.redspace.ironsspellbooks.api.spells;

public enum CastSource {
    SPELLBOOK, SCROLL, SWORD;

    public boolean consumesMana() { return this != SCROLL; }
}
