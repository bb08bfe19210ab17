// Replacement for Ars Nouveau's IRadialProvider (an item with a radial menu).
package com.hollingsworth.arsnouveau.api.item;

public interface IRadialProvider {}
