// Replacement for Ars Nouveau's mana data of an entity.
package com.hollingsworth.arsnouveau.common.capability;

import com.hollingsworth.arsnouveau.api.mana.IManaCap;

public class ManaCap implements IManaCap {
    private double mana;
    private int maxMana;
    private int glyphBonus;
    private int bookTier;

    public ManaCap(int maxMana) { this.maxMana = maxMana; this.mana = maxMana; }

    @Override public double getCurrentMana() { return mana; }
    @Override public int getMaxMana() { return maxMana; }
    /**
     * Stored unclamped here; Ars Nouveau's ManaCap clamps mana to between zero and the max.
     */
    @Override public void setMana(double mana) { this.mana = mana; }
    @Override public void setMaxMana(int max) { this.maxMana = max; }
    @Override public int getGlyphBonus() { return glyphBonus; }
    public void setGlyphBonus(int glyphBonus) { this.glyphBonus = glyphBonus; }
    @Override public int getBookTier() { return bookTier; }
    public void setBookTier(int bookTier) { this.bookTier = bookTier; }
}
