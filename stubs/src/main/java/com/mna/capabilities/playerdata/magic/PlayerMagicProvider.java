// Replacement for Mana and Artifice's PlayerMagicProvider: the magic capability.
package com.mna.capabilities.playerdata.magic;

import com.mna.api.capabilities.IPlayerMagic;
import net.minecraftforge.common.capabilities.Capability;

public class PlayerMagicProvider {
    public static final Capability<IPlayerMagic> MAGIC = new Capability<>("mna:magic");
}
