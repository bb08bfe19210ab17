// Replacement for Ars Nouveau's ArsEvents: the Mana Boost enchantment's max-mana modifier and a player's glyph and book tier modifiers.
package com.hollingsworth.arsnouveau.common.event;

import com.hollingsworth.arsnouveau.api.perk.PerkAttributes;
import com.hollingsworth.arsnouveau.api.util.ManaUtil;
import com.hollingsworth.arsnouveau.setup.config.ServerConfig;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;
import com.hollingsworth.arsnouveau.setup.registry.EnchantmentRegistry;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.UUID;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod.EventBusSubscriber(modid = "ars_nouveau")
public class ArsEvents {
    @SubscribeEvent
    public static void modifyItemAttributes(ItemAttributeModifierEvent event) {
        int level = event.getItemStack().getEnchantmentLevel(EnchantmentRegistry.MANA_BOOST_ENCHANTMENT.get());
        if (level > 0) {
            event.addModifier(PerkAttributes.MAX_MANA.get(), new AttributeModifier(getEnchantBoostBySlot(event.getSlotType()), "max_mana_enchant", ServerConfig.MANA_BOOST_BONUS.get() * level, AttributeModifier.Operation.ADDITION));
        }
    }

    /** Glyphs add regen; on a dedicated server the starting max, glyphs and book tier add max mana. */
    @SubscribeEvent
    public static void playerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        CapabilityRegistry.getMana(player).ifPresent(mana -> {
            player.modifiers.computeIfAbsent(PerkAttributes.MANA_REGEN_BONUS.get(), a -> new HashMap<>()).put("glyphs", mana.getGlyphBonus() * ServerConfig.GLYPH_REGEN_BONUS.get());
            if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
                player.modifiers.computeIfAbsent(PerkAttributes.MAX_MANA.get(), a -> new HashMap<>()).put("glyphs_and_tier", (double) ManaUtil.ownMaxMana(mana));
            }
        });
    }

    public static UUID getEnchantBoostBySlot(EquipmentSlot slot) {
        return UUID.nameUUIDFromBytes(("ars_nouveau:enchant_boost/" + slot).getBytes(StandardCharsets.UTF_8));
    }
}
