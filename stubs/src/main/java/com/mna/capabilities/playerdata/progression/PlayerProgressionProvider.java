// Replacement for Mana and Artifice's PlayerProgressionProvider: the progression capability.
package com.mna.capabilities.playerdata.progression;

import com.mna.api.capabilities.IPlayerProgression;
import net.minecraftforge.common.capabilities.Capability;

public class PlayerProgressionProvider {
    public static final Capability<IPlayerProgression> PROGRESSION = new Capability<>("mna:progression");
}
