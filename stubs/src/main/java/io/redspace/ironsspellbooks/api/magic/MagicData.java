// Replacement for Iron's Spells' MagicData: a player's Iron's mana, cooldowns, recasts and learned spells.
package io.redspace.ironsspellbooks.api.magic;

import io.redspace.ironsspellbooks.capabilities.magic.PlayerCooldowns;
import io.redspace.ironsspellbooks.capabilities.magic.PlayerRecasts;
import java.util.HashSet;
import java.util.Set;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.capabilities.Capability;

public class MagicData {
    public static final Capability<MagicData> CAPABILITY = new Capability<>("irons_spellbooks:magic_data");
    private float mana;
    private final PlayerCooldowns cooldowns = new PlayerCooldowns();
    private final PlayerRecasts recasts = new PlayerRecasts();
    public final Set<String> learnedSpells = new HashSet<>();

    public MagicData(float mana) { this.mana = mana; }

    /** The entity's attached data, or new empty data when it has none. */
    public static MagicData getPlayerMagicData(LivingEntity entity) { return entity.getCapability(CAPABILITY).orElse(new MagicData(0)); }

    public float getMana() { return mana; }
    public void setMana(float mana) { this.mana = mana; }
    public PlayerCooldowns getPlayerCooldowns() { return cooldowns; }
    public PlayerRecasts getPlayerRecasts() { return recasts; }
}
