// Replacement for Wind Spellbooks' school id.
package net.raptorzizi.wind_spellbooks.registries;

import net.minecraft.resources.ResourceLocation;

public class ModSchoolRegistry {
    public static final ResourceLocation WIND_RESOURCE = new ResourceLocation("wind_spellbooks", "wind");
}
