// Replacement for Mana and Artifice's Affinity.
package com.mna.api.affinity;

public enum Affinity {
    ARCANE, ENDER, FIRE, WATER, EARTH, WIND, UNKNOWN;

    public Affinity getOpposite() {
        return switch (this) {
            case FIRE -> WATER;
            case WATER -> FIRE;
            case EARTH -> WIND;
            case WIND -> EARTH;
            case ARCANE -> ENDER;
            case ENDER -> ARCANE;
            case UNKNOWN -> UNKNOWN;
        };
    }
}
