// Replacement for Mana and Artifice's player progression data.
package com.mna.capabilities.playerdata.progression;

import com.mna.api.capabilities.IPlayerProgression;

public class PlayerProgression implements IPlayerProgression {
    private int tier = 1;

    @Override public int getTier() { return tier; }
    public void setTier(int tier) { this.tier = tier; }
}
