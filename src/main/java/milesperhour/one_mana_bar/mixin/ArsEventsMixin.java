/*
 * Replaces Ars Nouveau's item attribute handler. It adds max-mana and mana-regen attribute
 * modifiers to stacks that pass m_41793_ and carry the mana boost or mana regen enchantment. Armor
 * counts only in the slot its m_40402_ returns. Other items count only in the main or off hand,
 * and shields only in the off hand. Both modifiers take the slot's UUID from
 * ArsEvents.getEnchantBoostBySlot and use ADDITION.
 */
package milesperhour.one_mana_bar.mixin;

import com.hollingsworth.arsnouveau.api.perk.PerkAttributes;
import com.hollingsworth.arsnouveau.common.event.ArsEvents;
import com.hollingsworth.arsnouveau.setup.config.ServerConfig;
import com.hollingsworth.arsnouveau.setup.registry.EnchantmentRegistry;

import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(value = ArsEvents.class, remap = false)
@Mod.EventBusSubscriber(modid = "ars_nouveau")
public abstract class ArsEventsMixin {
    /**
     * Runs once per slot query, and each early return below leaves that slot with no modifiers
     * from this handler.
     */
    @SubscribeEvent
    @Overwrite
    public static void modifyItemAttributes(ItemAttributeModifierEvent event) {
        ItemStack itemStack = event.getItemStack();
        if (itemStack.m_41793_()) {
            if (itemStack.m_41720_() instanceof ArmorItem) {
                ArmorItem armor = (ArmorItem)itemStack.m_41720_();
                if (event.getSlotType() != armor.m_40402_()) {
                    return;
                }
            } else {
                // Non-armor items outside both hands get nothing, so a held item cannot add mana
                // through an armor slot.
                if (event.getSlotType() != EquipmentSlot.MAINHAND && event.getSlotType() != EquipmentSlot.OFFHAND) {
                    return;
                }

                if (itemStack.m_41720_() instanceof ShieldItem && event.getSlotType() != EquipmentSlot.OFFHAND) {
                    return;
                }
            }

            if (itemStack.getEnchantmentLevel(EnchantmentRegistry.MANA_BOOST_ENCHANTMENT.get()) > 0) {
                UUID uuid = ArsEvents.getEnchantBoostBySlot(event.getSlotType());
                // The bonus is MANA_BOOST_BONUS times the enchantment level, so a configured 25 at
                // level 2 adds 50 max mana.
                event.addModifier(PerkAttributes.MAX_MANA.get(), new AttributeModifier(uuid, "max_mana_enchant", (double) ServerConfig.MANA_BOOST_BONUS.get() * itemStack.getEnchantmentLevel(EnchantmentRegistry.MANA_BOOST_ENCHANTMENT.get()), AttributeModifier.Operation.ADDITION));
            }

            if (itemStack.getEnchantmentLevel(EnchantmentRegistry.MANA_REGEN_ENCHANTMENT.get()) > 0) {
                UUID uuid = ArsEvents.getEnchantBoostBySlot(event.getSlotType());
                // Division by 2.0 is floating point, so odd levels keep the half: a configured
                // bonus of 1 at level 3 adds 1.5 regen.
                event.addModifier(PerkAttributes.MANA_REGEN_BONUS.get(), new AttributeModifier(uuid, "mana_regen_enchant", (double) ServerConfig.MANA_REGEN_ENCHANT_BONUS.get() * itemStack.getEnchantmentLevel(EnchantmentRegistry.MANA_REGEN_ENCHANTMENT.get()) / 2.0, AttributeModifier.Operation.ADDITION));
            }

        }
    }
}
