// Replacement for Ars Nouveau's IManaDiscountEquipment: worn or held items that lower spell costs.
package com.hollingsworth.arsnouveau.api.mana;

import com.hollingsworth.arsnouveau.api.spell.Spell;
import net.minecraft.world.item.ItemStack;

public interface IManaDiscountEquipment {
    int getManaDiscount(ItemStack stack, Spell spell);
}
