// Replacement for Ars Nouveau's AbstractSpellPart: a glyph.
package com.hollingsworth.arsnouveau.api.spell;

import net.minecraft.resources.ResourceLocation;

public abstract class AbstractSpellPart {
    private final ResourceLocation registryName;
    private final String name;
    private final int cost;
    private final SpellTier tier;

    protected AbstractSpellPart(String id, String name, int cost, int tier) {
        this.registryName = new ResourceLocation("ars_nouveau", id);
        this.name = name;
        this.cost = cost;
        this.tier = new SpellTier(tier);
    }

    public ResourceLocation getRegistryName() { return registryName; }
    public String getName() { return name; }
    public int getCastingCost() { return cost; }
    public SpellTier getConfigTier() { return tier; }
}
