// Replacement for Ars Nouveau's common config: which glyphs are enabled.
package com.hollingsworth.arsnouveau.setup.config;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public class Config {
    public static final Set<ResourceLocation> DISABLED_GLYPHS = new HashSet<>();

    public static boolean isGlyphEnabled(ResourceLocation glyph) { return !DISABLED_GLYPHS.contains(glyph); }
}
