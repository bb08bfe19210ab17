// Replacement for Ars Nouveau's enchantments.
package com.hollingsworth.arsnouveau.setup.registry;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.RegistryObject;

public class EnchantmentRegistry {
    public static final RegistryObject<Enchantment> MANA_BOOST_ENCHANTMENT = RegistryObject.of(Enchantment::new);
    public static final RegistryObject<Enchantment> MANA_REGEN_ENCHANTMENT = RegistryObject.of(Enchantment::new);
}
