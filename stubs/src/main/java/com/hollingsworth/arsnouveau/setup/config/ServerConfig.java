// Replacement for Ars Nouveau's server config values (their defaults; no file is loaded for them).
package com.hollingsworth.arsnouveau.setup.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ServerConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec.IntValue INIT_MAX_MANA = BUILDER.defineInRange("initMaxMana", 100, 0, Integer.MAX_VALUE);
    public static final ForgeConfigSpec.IntValue GLYPH_MAX_BONUS = BUILDER.defineInRange("glyphmax", 15, 0, Integer.MAX_VALUE);
    public static final ForgeConfigSpec.IntValue TIER_MAX_BONUS = BUILDER.defineInRange("tierMax", 50, 0, Integer.MAX_VALUE);
    public static final ForgeConfigSpec.DoubleValue GLYPH_REGEN_BONUS = BUILDER.defineInRange("glyphRegen", 0.33, 0.0, Integer.MAX_VALUE);
    public static final ForgeConfigSpec.IntValue MANA_BOOST_BONUS = BUILDER.defineInRange("manaBoost", 25, 0, Integer.MAX_VALUE);
    public static final ForgeConfigSpec.IntValue MANA_REGEN_ENCHANT_BONUS = BUILDER.defineInRange("manaRegenEnchantment", 2, 0, Integer.MAX_VALUE);
    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
