// Replacement for Ars Nouveau's IDyeable (an item that can be dyed).
package com.hollingsworth.arsnouveau.common.crafting.recipes;

public interface IDyeable {}
