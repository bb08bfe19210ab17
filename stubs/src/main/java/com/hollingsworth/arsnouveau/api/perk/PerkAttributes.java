// Replacement for Ars Nouveau's attributes: max mana bonus (base 0) and mana regen (base 5).
package com.hollingsworth.arsnouveau.api.perk;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.RegistryObject;

public class PerkAttributes {
    public static final RegistryObject<Attribute> MAX_MANA = RegistryObject.of(() -> new Attribute("ars_nouveau.perk.max_mana", 0));
    public static final RegistryObject<Attribute> MANA_REGEN_BONUS = RegistryObject.of(() -> new Attribute("ars_nouveau.perk.mana_regen", 5));
}
