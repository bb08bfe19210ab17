// Replacement for Iron's Spells' attributes: max mana (base 100) and mana regen (base 1).
package io.redspace.ironsspellbooks.api.registry;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.RegistryObject;

public class AttributeRegistry {
    public static final RegistryObject<Attribute> MAX_MANA = RegistryObject.of(() -> new Attribute("attribute.irons_spellbooks.max_mana", 100));
    public static final RegistryObject<Attribute> MANA_REGEN = RegistryObject.of(() -> new Attribute("attribute.irons_spellbooks.mana_regen", 1));
}
