// Replacement for Traveloptics' school id.
package com.gametechbc.traveloptics.api.init;

import net.minecraft.resources.ResourceLocation;

public class TravelopticsSchools {
    public static final ResourceLocation AQUA_RESOURCE = new ResourceLocation("traveloptics", "aqua");
}
