// Replacement for Mana and Artifice's player magic data.
package com.mna.capabilities.playerdata.magic;

import com.mna.api.affinity.Affinity;
import com.mna.api.capabilities.IPlayerMagic;
import com.mna.api.capabilities.IPlayerProgression;
import com.mna.api.capabilities.resource.ICastingResource;
import com.mna.capabilities.playerdata.magic.resources.Souls;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.entity.player.Player;

public class PlayerMagic implements IPlayerMagic {
    private ICastingResource resource;
    private int magicLevel;
    private int magicXP;
    private final Map<Affinity, Float> depths = new EnumMap<>(Affinity.class);
    /** The resource amount sent by each sync, oldest first. */
    public final List<Float> syncsSent = new ArrayList<>();

    public PlayerMagic(ICastingResource resource, int magicLevel) { this.resource = resource; this.magicLevel = magicLevel; }

    @Override public ICastingResource getCastingResource() { return resource; }
    public void setCastingResource(ICastingResource resource) { this.resource = resource; }
    @Override public int getMagicLevel() { return magicLevel; }
    public int getMagicXP() { return magicXP; }
    /** Souls do not regenerate on their own. */
    @Override public boolean canRegenerate(Player player) { return !(resource instanceof Souls); }
    /**
     * XP only accumulates in this stub and never raises magicLevel, unlike Mana and Artifice,
     * where enough XP raises the magic level.
     */
    @Override public void addMagicXP(int xp, Player player, IPlayerProgression progression) { magicXP += xp; }
    @Override public void forceSync() { syncsSent.add(resource.getAmount()); }
    @Override public float getAffinityDepth(Affinity affinity) { return depths.getOrDefault(affinity, 0f); }
    @Override public void shiftAffinity(Player player, Affinity affinity, float amount) { depths.put(affinity, Math.min(100f, getAffinityDepth(affinity) + amount)); }
}
