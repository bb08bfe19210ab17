// Replacement for Geomancy Plus's school id.
package com.gametechbc.gtbcs_geomancy_plus.api.init;

import net.minecraft.resources.ResourceLocation;

public class GGSchools {
    public static final ResourceLocation GEO_RESOURCE = new ResourceLocation("gtbcs_geomancy_plus", "geo");
}
