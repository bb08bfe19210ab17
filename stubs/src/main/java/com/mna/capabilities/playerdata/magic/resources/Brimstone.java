// Replacement for Mana and Artifice's Brimstone resource (the Demon faction's).
package com.mna.capabilities.playerdata.magic.resources;

import com.mna.api.capabilities.resource.SimpleCastingResource;

public class Brimstone extends SimpleCastingResource {
    public Brimstone(float baseMax) { super(baseMax); }
}
