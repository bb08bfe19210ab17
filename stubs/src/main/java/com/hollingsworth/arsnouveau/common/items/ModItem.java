// Replacement for Ars Nouveau's ModItem.
package com.hollingsworth.arsnouveau.common.items;

import net.minecraft.world.item.Item;

public class ModItem extends Item {}
