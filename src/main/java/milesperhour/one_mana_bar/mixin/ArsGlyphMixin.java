/*
 * Replaces a glyph item's right-click so that learning the glyph also depends on Mana and Artifice
 * state. When worldIn.f_46443_ is false, checks run in a fixed order: the glyph is enabled, all
 * three capabilities are present, magic level is above zero, the glyph is not already known, and,
 * if the tier lock is on, the progression tier is high enough. The first failing check stops the
 * method, messaging the player except when capabilities are missing. Every path ends by returning
 * the superclass m_7203_ result.
 */
package milesperhour.one_mana_bar.mixin;

import com.hollingsworth.arsnouveau.api.registry.GlyphRegistry;
import com.hollingsworth.arsnouveau.api.spell.AbstractSpellPart;
import com.hollingsworth.arsnouveau.common.capability.IPlayerCap;
import com.hollingsworth.arsnouveau.common.items.Glyph;
import com.hollingsworth.arsnouveau.common.items.ModItem;
import com.hollingsworth.arsnouveau.common.util.PortUtil;
import com.hollingsworth.arsnouveau.setup.config.Config;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;
import com.mna.api.capabilities.IPlayerMagic;
import com.mna.api.capabilities.IPlayerProgression;
import com.mna.capabilities.playerdata.magic.PlayerMagicProvider;
import com.mna.capabilities.playerdata.progression.PlayerProgressionProvider;

import milesperhour.one_mana_bar.config.ServerConfig;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = Glyph.class, remap = false)
public abstract class ArsGlyphMixin extends ModItem{
    /**
     * The glyph's spell part, read from Glyph itself; every check and the unlock use it.
     */
    @Shadow public AbstractSpellPart spellPart;
    /**
     * @reason Requires Mana and Artifice magic and, if configured, a progression tier before a glyph can be learned.
     */
    @Override
    @Overwrite
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn) {
        if (worldIn.f_46443_) {
            return super.m_7203_(worldIn, playerIn, handIn);
        } else if (!Config.isGlyphEnabled(this.spellPart.getRegistryName())) {
            playerIn.m_213846_(Component.m_237115_("ars_nouveau.spell.disabled"));
            return super.m_7203_(worldIn, playerIn, handIn);
        } else {
            // Returning when any capability is absent is what lets the orElse(null) calls below
            // always yield a value.
            if (!CapabilityRegistry.getPlayerDataCap(playerIn).isPresent() || !playerIn.getCapability(PlayerMagicProvider.MAGIC).isPresent() || !playerIn.getCapability(PlayerProgressionProvider.PROGRESSION).isPresent()) {
                return super.m_7203_(worldIn, playerIn, handIn);
            }

            IPlayerCap playerDataCap = CapabilityRegistry.getPlayerDataCap(playerIn).orElse(null);
            IPlayerMagic magic = playerIn.getCapability(PlayerMagicProvider.MAGIC).orElse(null);
            IPlayerProgression progress = playerIn.getCapability(PlayerProgressionProvider.PROGRESSION).orElse(null);

            if (magic.getMagicLevel() == 0) {
                PortUtil.sendMessageNoSpam(playerIn, Component.m_237115_("item.mna.spell.no-magic"));
                return super.m_7203_(worldIn, playerIn, handIn);
            }

            // Default starting spells count as known even if the player data does not list them,
            // so their glyph items are never consumed here.
            if (playerDataCap.knowsGlyph(this.spellPart) || GlyphRegistry.getDefaultStartingSpells().contains(this.spellPart)) {
                playerIn.m_213846_(Component.m_237113_("You already know this glyph!"));
                return super.m_7203_(worldIn, playerIn, handIn);
            }

            // Tier values start at 1 but index arsTiers() from 0, so arsTiers() needs an entry per
            // tier. With arsTiers() {1, 3, 5}, a tier-2 glyph needs progression tier 3 or more,
            // since only a higher requirement blocks.
            if(ServerConfig.arsTierLock() && ServerConfig.arsTiers()[this.spellPart.getConfigTier().value-1] > progress.getTier()) {
                playerIn.m_213846_(Component.m_237113_("You lack the knowledge and experience required to understand this glyph right now."));
                return super.m_7203_(worldIn, playerIn, handIn);
            }

            // Syncing and consuming one item happen only when unlockGlyph reports success; a false
            // result ends with no message.
            if (playerDataCap.unlockGlyph(this.spellPart)) {
                CapabilityRegistry.EventHandler.syncPlayerCap(playerIn);
                playerIn.m_21120_(handIn).m_41774_(1);
                playerIn.m_213846_(Component.m_237113_("Unlocked " + this.spellPart.getName()));
            }

            return super.m_7203_(worldIn, playerIn, handIn);
        }
    }
}
