// Replacement for Ars Nouveau's ArsEvents: the Mana Boost enchantment's max-mana modifier.
package com.hollingsworth.arsnouveau.common.event;

import com.hollingsworth.arsnouveau.api.perk.PerkAttributes;
import com.hollingsworth.arsnouveau.setup.config.ServerConfig;
import com.hollingsworth.arsnouveau.setup.registry.EnchantmentRegistry;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ars_nouveau")
public class ArsEvents {
    @SubscribeEvent
    public static void modifyItemAttributes(ItemAttributeModifierEvent event) {
        int level = event.getItemStack().getEnchantmentLevel(EnchantmentRegistry.MANA_BOOST_ENCHANTMENT.get());
        if (level > 0) {
            event.addModifier(PerkAttributes.MAX_MANA.get(), new AttributeModifier(getEnchantBoostBySlot(event.getSlotType()), "max_mana_enchant", ServerConfig.MANA_BOOST_BONUS.get() * level, AttributeModifier.Operation.ADDITION));
        }
    }

    public static UUID getEnchantBoostBySlot(EquipmentSlot slot) {
        return UUID.nameUUIDFromBytes(("ars_nouveau:enchant_boost/" + slot).getBytes(StandardCharsets.UTF_8));
    }
}
