// Replacement for Ars Nouveau's ManaUtil.
package com.hollingsworth.arsnouveau.api.util;

import com.hollingsworth.arsnouveau.api.event.MaxManaCalcEvent;
import com.hollingsworth.arsnouveau.api.mana.IManaCap;
import com.hollingsworth.arsnouveau.api.mana.IManaDiscountEquipment;
import com.hollingsworth.arsnouveau.api.perk.PerkAttributes;
import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.hollingsworth.arsnouveau.setup.config.ServerConfig;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class ManaUtil {
    public record Mana(int max, float reserve) {}

    public static double getCurrentMana(LivingEntity entity) {
        IManaCap mana = CapabilityRegistry.getMana(entity).orElse(null);
        return mana == null ? 0 : mana.getCurrentMana();
    }

    /** Starting max, the max-mana attribute, and the glyph and book tier bonuses, as listeners change them. */
    public static Mana calcMaxMana(Player player) {
        IManaCap mana = CapabilityRegistry.getMana(player).orElse(null);
        if (mana == null) return new Mana(0, 0f);
        int max = (int) player.m_21133_(PerkAttributes.MAX_MANA.get()) + (FMLEnvironment.dist == Dist.DEDICATED_SERVER ? 0 : ownMaxMana(mana));
        MaxManaCalcEvent event = new MaxManaCalcEvent(player, max);
        MinecraftForge.EVENT_BUS.post(event);
        return new Mana(event.getMax(), event.getReserve());
    }

    /** Starting max, glyphs and book tier; on a dedicated server the max-mana attribute holds them. */
    public static int ownMaxMana(IManaCap mana) {
        return ServerConfig.INIT_MAX_MANA.get() + mana.getGlyphBonus() * ServerConfig.GLYPH_MAX_BONUS.get() + mana.getBookTier() * ServerConfig.TIER_MAX_BONUS.get();
    }

    /** The discounts of what the entity wears and holds. */
    public static int getPlayerDiscounts(LivingEntity entity, Spell spell, ItemStack casterStack) {
        int discounts = 0;
        // Only equipment slots are counted; Ars Nouveau also counts worn Curios items.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = entity.getItemBySlot(slot);
            if (stack.m_41720_() instanceof IManaDiscountEquipment equipment) discounts += equipment.getManaDiscount(stack, spell);
        }
        return discounts;
    }
}
