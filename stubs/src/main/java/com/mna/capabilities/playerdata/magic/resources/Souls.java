// Replacement for Mana and Artifice's Souls resource (the Undead faction's).
package com.mna.capabilities.playerdata.magic.resources;

import com.mna.api.capabilities.resource.SimpleCastingResource;

public class Souls extends SimpleCastingResource {
    public Souls(float baseMax) { super(baseMax); }
}
