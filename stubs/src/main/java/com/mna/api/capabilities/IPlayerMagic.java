// Replacement for Mana and Artifice's IPlayerMagic.
package com.mna.api.capabilities;

import com.mna.api.affinity.Affinity;
import com.mna.api.capabilities.resource.ICastingResource;
import net.minecraft.world.entity.player.Player;

public interface IPlayerMagic {
    ICastingResource getCastingResource();
    int getMagicLevel();
    boolean canRegenerate(Player player);
    void addMagicXP(int xp, Player player, IPlayerProgression progression);
    void forceSync();
    float getAffinityDepth(Affinity affinity);
    void shiftAffinity(Player player, Affinity affinity, float amount);
}
