// Replacement for Mana and Artifice's IPlayerProgression.
package com.mna.api.capabilities;

public interface IPlayerProgression {
    int getTier();
}
