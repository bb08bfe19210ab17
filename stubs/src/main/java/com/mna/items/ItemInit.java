// Replacement for Mana and Artifice's item registry.
package com.mna.items;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

public class ItemInit {
    public static final RegistryObject<Item> BELT_AFFINITY_LOCK = RegistryObject.of(Item::new);
}
