// Replacement for Iron's Spells' AbstractSpell.
package io.redspace.ironsspellbooks.api.spells;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractSpell {
    protected int baseManaCost;
    protected int manaCostPerLevel;

    public abstract ResourceLocation getSpellResource();
    public abstract SchoolType getSchoolType();
    public abstract SpellRarity getRarity(int spellLevel);

    public int getManaCost(int level) { return baseManaCost + manaCostPerLevel * (level - 1); }
    public final String getSpellId() { return getSpellResource().toString(); }
    public boolean requiresLearning() { return false; }
    public boolean isLearned(Player player) { return player != null && MagicData.getPlayerMagicData(player).learnedSpells.contains(getSpellId()); }
    /** Spells that can be recast override this. */
    public int getRecastCount(int spellLevel, LivingEntity entity) { return 0; }
    public MutableComponent getDisplayName(Player player) { return Component.m_237115_("spell." + getSpellId()); }

    public CastResult canBeCastedBy(int spellLevel, CastSource castSource, MagicData playerMagicData, Player player) {
        if (requiresLearning() && !isLearned(player)) {
            return new CastResult(CastResult.Type.FAILURE, Component.m_237115_("ui.irons_spellbooks.cast_error_unlearned"));
        } else if (playerMagicData.getPlayerCooldowns().isOnCooldown(this)) {
            return new CastResult(CastResult.Type.FAILURE, Component.m_237110_("ui.irons_spellbooks.cast_error_cooldown", getDisplayName(player)));
        } else if (castSource.consumesMana() && playerMagicData.getMana() < getManaCost(spellLevel)) {
            return new CastResult(CastResult.Type.FAILURE, Component.m_237110_("ui.irons_spellbooks.cast_error_mana", getDisplayName(player)));
        }
        return new CastResult(CastResult.Type.SUCCESS);
    }
}
