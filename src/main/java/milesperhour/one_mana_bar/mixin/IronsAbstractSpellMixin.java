/*
 * Replaces the cast check of Iron's spells so that, when the player has the Mana and Artifice
 * magic capability, spells draw against that capability's casting resource instead of Iron's own
 * mana value. The checks run in a fixed order, and the first failure wins: adventure-mode lock,
 * zero magic level, progression tier lock, unlearned spell, scroll recast, cooldown, and finally
 * mana. Players without the capability fall back to Iron's mana figure from MagicData.
 */
package milesperhour.one_mana_bar.mixin;

import com.mna.api.capabilities.IPlayerMagic;
import com.mna.api.capabilities.IPlayerProgression;
import com.mna.capabilities.playerdata.magic.PlayerMagicProvider;
import com.mna.capabilities.playerdata.magic.resources.Brimstone;
import com.mna.capabilities.playerdata.progression.PlayerProgressionProvider;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastResult;
import io.redspace.ironsspellbooks.api.spells.CastResult.Type;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.config.ServerConfigs;

import javax.annotation.Nullable;

import milesperhour.one_mana_bar.config.ServerConfig;
import milesperhour.one_mana_bar.event.IronsEventHandler;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Non-remapped mixin into AbstractSpell; the shadow methods below only give the overwritten method
 * access to the spell's real members, and their bodies never run.
 */
@Mixin(value = AbstractSpell.class, remap = false)
public abstract class IronsAbstractSpellMixin {
    @Shadow
    public int getManaCost(int level){throw new AssertionError();}

    @Shadow
    public final String getSpellId(){throw new AssertionError();}

    @Shadow
    public boolean requiresLearning() {throw new AssertionError();}

    @Shadow public boolean isLearned(@Nullable Player player) {throw new AssertionError();}

    @Shadow public int getRecastCount(int spellLevel, @Nullable LivingEntity entity) {
        throw new AssertionError();
    }

    @Shadow public MutableComponent getDisplayName(Player player) {
        throw new AssertionError();
    }


    @Shadow public abstract SchoolType getSchoolType();
    @Shadow public abstract SpellRarity getRarity(int spellLevel);
    /**
     * This allows casting if the player has enough mana in their generic pool.
     */
    @Overwrite
    public CastResult canBeCastedBy(int spellLevel, CastSource castSource, MagicData playerMagicData, Player player) {
        // Adventure-mode refusal runs before any mana or capability lookup, so it applies to every
        // player when the server option is on.
        if (ServerConfigs.DISABLE_ADVENTURE_MODE_CASTING.get() && player instanceof ServerPlayer serverPlayer && serverPlayer.f_8941_.m_9290_() == GameType.ADVENTURE) {
            return new CastResult(Type.FAILURE, Component.m_237115_("ui.irons_spellbooks.cast_error_adventure").m_130940_(ChatFormatting.RED));
        } else {
            // Iron's own mana is the default test and is kept only when the capability branch
            // below is skipped.
            float playerMana = playerMagicData.getMana();
            boolean hasEnoughMana = playerMana - this.getManaCost(spellLevel) >= 0.0F;
            if (player.getCapability(PlayerMagicProvider.MAGIC).isPresent()){
                IPlayerMagic magic = player.getCapability(PlayerMagicProvider.MAGIC).orElse(null);

                // The progression capability is read without an isPresent check, and the tier test
                // below dereferences it.
                IPlayerProgression progress = player.getCapability(PlayerProgressionProvider.PROGRESSION).orElse(null);
                // A magic level of zero blocks all casting, even before the tier and mana tests.
                if (magic.getMagicLevel() == 0){
                    return new CastResult(Type.FAILURE, Component.m_237115_("item.mna.spell.no-magic").m_130940_(ChatFormatting.RED));
                }
                // With the tier lock on, a spell needs tier of at least rarity value plus one; for
                // example, rarity value 2 requires tier 3, so a tier 2 player fails.
                if(ServerConfig.ironsTierLock()&&(progress.getTier()<this.getRarity(spellLevel).getValue()+1)){
                    return new CastResult(Type.FAILURE, Component.m_237115_("item.mna.spell.tier-fail").m_130940_(ChatFormatting.RED));
                }
                // Any Brimstone resource counts as enough, whatever its amount.
                if (magic.getCastingResource() instanceof Brimstone){ // always be able to cast with brimstone
                    hasEnoughMana = true;
                } else{
                    // Cost is the result of calcSpellCost given the school id and Iron's base
                    // cost; for example, an amount of 50 against a computed cost of 60 leaves -10,
                    // so the check fails.
                    hasEnoughMana = magic.getCastingResource().getAmount() - IronsEventHandler.calcSpellCost(this.getSchoolType().getId(), this.getManaCost(spellLevel), player, false) >= 0.0F;
                }
            } // without the magic capability, iron's mana is still used.
            // The cooldown and recast state are read before the branch chain because both feed the
            // later conditions.
            boolean isSpellOnCooldown = playerMagicData.getPlayerCooldowns().isOnCooldown((AbstractSpell) (Object) this);
            boolean hasRecastForSpell = playerMagicData.getPlayerRecasts().hasRecastForSpell(this.getSpellId());
            if (this.requiresLearning() && !this.isLearned(player)) {
                return new CastResult(Type.FAILURE, Component.m_237115_("ui.irons_spellbooks.cast_error_unlearned").m_130940_(ChatFormatting.RED));
            } else if (castSource == CastSource.SCROLL && this.getRecastCount(spellLevel, player) > 0) {
                return new CastResult(Type.FAILURE, Component.m_237110_("ui.irons_spellbooks.cast_error_scroll", this.getDisplayName(player)).m_130940_(ChatFormatting.RED));
            } else if ((castSource == CastSource.SPELLBOOK || castSource == CastSource.SWORD) && isSpellOnCooldown && (!player.m_7500_() || ServerConfigs.CREATIVE_COOLDOWN.get())) {
                return new CastResult(Type.FAILURE, Component.m_237110_("ui.irons_spellbooks.cast_error_cooldown", this.getDisplayName(player)).m_130940_(ChatFormatting.RED));
            } else if (!hasRecastForSpell && castSource.consumesMana() && !hasEnoughMana && (!player.m_7500_() || ServerConfigs.CREATIVE_MANA_COST.get())) {
                return new CastResult(Type.FAILURE, Component.m_237110_("ui.irons_spellbooks.cast_error_mana", this.getDisplayName(player)).m_130940_(ChatFormatting.RED));
            } else {
                return new CastResult(Type.SUCCESS);
            }
        }
    }
}
