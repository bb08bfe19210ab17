// Replacement for Iron's Spells' server config values (their defaults; no file is loaded for them).
package io.redspace.ironsspellbooks.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ServerConfigs {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec.BooleanValue DISABLE_ADVENTURE_MODE_CASTING = BUILDER.define("disableAdventureModeCasting", true);
    public static final ForgeConfigSpec.BooleanValue CREATIVE_COOLDOWN = BUILDER.define("creativeCooldowns", false);
    public static final ForgeConfigSpec.BooleanValue CREATIVE_MANA_COST = BUILDER.define("creativeManaCost", false);
    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
