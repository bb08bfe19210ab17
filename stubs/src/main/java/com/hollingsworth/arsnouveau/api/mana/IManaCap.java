// Replacement for Ars Nouveau's mana capability.
package com.hollingsworth.arsnouveau.api.mana;

public interface IManaCap {
    double getCurrentMana();
    int getMaxMana();
    void setMana(double mana);
    void setMaxMana(int max);
    int getGlyphBonus();
    int getBookTier();
}
