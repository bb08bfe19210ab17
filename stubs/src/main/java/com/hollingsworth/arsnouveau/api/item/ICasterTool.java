// Replacement for Ars Nouveau's ICasterTool: an item that holds and casts a spell.
package com.hollingsworth.arsnouveau.api.item;

import com.hollingsworth.arsnouveau.api.spell.ISpellCaster;
import com.hollingsworth.arsnouveau.api.spell.SpellCaster;
import net.minecraft.world.item.ItemStack;

public interface ICasterTool {
    default ISpellCaster getSpellCaster(ItemStack stack) { return new SpellCaster(stack); }
}
