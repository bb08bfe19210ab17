/*
 * Builds the server config spec from a chain of boolean, numeric and string settings, each with a
 * default and, for numbers, an allowed range. Static initialisation defines every value on one
 * shared builder before SPEC is built from it. When Forge fires a config event on the mod bus,
 * bakeConfig copies each value into a public static field for other code to read; those fields
 * stay null until the first bake. A few accessor methods skip that cache and read the spec values
 * directly on each call.
 */
package milesperhour.one_mana_bar.config;

import milesperhour.one_mana_bar.OneManaBar;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = OneManaBar.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ServerConfig {
    /**
     * Every definition below appends its entry to this one builder, and the build call after them
     * freezes those entries into SPEC.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    private static final ForgeConfigSpec.BooleanValue NO_TRIPLE_FACTION_ARMOR_DAMAGE = BUILDER
            .comment("Turning this on prevents Mana and Artifice faction armors from taking and repairing triple damage.")
            .comment("Take triple damage is only intended for mage armor, and even then its a lot harder to justify now that other mods' armors will contribute to the same pool.")
            .comment("It also makes it somewhat convoluted to judge their actual durabilities, especially if you don't know about it beforehand.")
            .comment("Default: true")
            .define("noTripleFactionArmorDamage", true);
    private static final ForgeConfigSpec.BooleanValue NO_TRIPLE_MAGE_ARMOR_DAMAGE = BUILDER
            .comment("")
            .comment("See above. This is the same thing, but for mage armor. It is intended behavior, just intended behavior that meshes poorly will with this addon.")
            .comment("Default: true")
            .define("noTripleMageArmorDamage", true);
    private static final ForgeConfigSpec.BooleanValue UNDEAD_ARS_REGEN_BONUSES = BUILDER
            .comment("")
            .comment("This determines whether or not members of the Undead faction can benefit from Ars Nouveau's static mana regen bonuses.")
            .comment("Default: true")
            .define("undeadArsRegenBonuses", true);
    /**
     * defineInRange limits this multiplier to 0.0 through 10.0, so 0.0 is the lowest value it can
     * take.
     */
    private static final ForgeConfigSpec.DoubleValue ARS_REGEN_MULTIPLIER = BUILDER
            .comment("")
            .comment("The number to multiply Ars Nouveau regen bonuses by.")
            .comment("Mana and Artifice's mana regen is dependent on your maximum, unlike AN, resulting in way higher natural regen than Ars is designed around.")
            .comment("Default: 0.5")
            .defineInRange("arsRegenMultiplier", 0.5d, 0.0d, 10.0d);
    private static final ForgeConfigSpec.BooleanValue ADJUSTED_GLYPH_BONUS = BUILDER
            .comment("")
            .comment("When you learn glyphs from Ars Nouveau or increase your spellbook tier, the maximum mana gained will be adjusted to your casting resource.")
            .comment("Mana, Summer Fire, Winter Ice: x1")
            .comment("Brimstone: x0.5")
            .comment("Souls: x7.5")
            .comment("Default: true")
            .define("adjustedGlyphBonus", true);
    /**
     * Whole numbers from 0 to 100 are accepted, with 10 as the default.
     */
    private static final ForgeConfigSpec.IntValue GLYPH_MANA_BOOST = BUILDER
            .comment("")
            .comment("The amount of mana provided by learning new Ars Nouveau glyphs.")
            .comment("It is lowered from 15 to 10 for balancing. Even if you never touch Mana and Artifice, you're still getting 300 extra mana from reaching level 15.")
            .comment("This overrides the equivalent Ars Nouveau config setting.")
            .comment("Default: 10")
            .defineInRange("glyphManaBoost", 10, 0, 100);
    /**
     * Limited to 0.0 through 1.0; the default sits at 0.16665.
     */
    private static final ForgeConfigSpec.DoubleValue GLYPH_MANA_REGEN = BUILDER
            .comment("")
            .comment("The mana regen provided by learning new Ars Nouveau glyphs.")
            .comment("It is lowered from 0.33 to 0.16665 for balancing. The max mana increases are already going to give you a ton of regen.")
            .comment("This overrides the equivalent Ars Nouveau config setting.")
            .comment("Default: 0.16665")
            .defineInRange("glyphManaRegen", 0.16665d, 0.0d, 1.0d);
    private static final ForgeConfigSpec.BooleanValue IRONS_AFFINITY_SHIFT = BUILDER
            .comment("")
            .comment("When you cast an Iron's Spells and Spellbooks spell, your Mana and Artifice affinity will shift as a result.")
            .comment("Default: true")
            .define("ironsAffinityShift", true);
    /**
     * Bounded to 0.0 through 10.0, so the multiplier can scale the affinity effect up to ten times
     * or switch it off at 0.
     */
    private static final ForgeConfigSpec.DoubleValue IRONS_AFFINITY_IMPACT = BUILDER
            .comment("")
            .comment("The impact affinity has on the cost of spells from Iron's Spells and Spellbooks will be multiplied by this number.")
            .comment("A value of 1 will make it the same as MnA, +50% to -50%. The default is 0.5 because the spells are not designed with it in mind.")
            .comment("Default: 0.5")
            .defineInRange("ironsAffinityImpact", 0.5d, 0.0d, 10.0d);
    private static final ForgeConfigSpec.BooleanValue IRONS_TIER_LOCK = BUILDER
            .comment("")
            .comment("If enabled, you will only be able to cast Iron's Spells and Spellbooks spells that have a rarity matching your Mana and Artifice tier or less.")
            .comment("Common is T1, Uncommon is T2, etc.")
            .comment("Default: false")
            .define("ironsTierLock", false);
    private static final ForgeConfigSpec.BooleanValue ARS_TIER_LOCK = BUILDER
            .comment("")
            .comment("If enabled, you will only be able to learn Ars Nouveau glyphs that match your Mana and Artifice tier.")
            .comment("What Ars Nouveau tier is mapped to what Mana and Artifice Tier depends on the following settings.")
            .comment("Default: false")
            .define("arsTierLock", false);
    /**
     * Each of the three arsTier settings accepts only tiers 1 to 5, and all three are read
     * together through arsTiers.
     */
    private static final ForgeConfigSpec.IntValue ARS_TIER_1 = BUILDER
            .comment("")
            .comment("If arsTierLock is enabled, Tier 1 Ars glyphs will require this MnA tier to unlock.")
            .comment("Default: 1")
            .defineInRange("arsTier1", 1, 1, 5);
    private static final ForgeConfigSpec.IntValue ARS_TIER_2 = BUILDER
            .comment("")
            .comment("If arsTierLock is enabled, Tier 2 Ars glyphs will require this MnA tier to unlock.")
            .comment("Default: 2")
            .defineInRange("arsTier2", 2, 1, 5);
    private static final ForgeConfigSpec.IntValue ARS_TIER_3 = BUILDER
            .comment("")
            .comment("If arsTierLock is enabled, Tier 3 Ars glyphs will require this MnA tier to unlock.")
            .comment("Default: 3")
            .defineInRange("arsTier3", 3, 1, 5);
    /**
     * Stored as plain text rather than an enum, so define accepts any string here; the listed
     * options appear only in the comment and are not checked by this spec.
     */
    private static final ForgeConfigSpec.ConfigValue<String> ELDRITCH_AFFINITY = BUILDER
            .comment("")
            .comment("Defines what affinity the Eldritch school from Iron's Spells will be assigned to.")
            .comment("Options: ARCANE, ENDER, FIRE, WATER, EARTH, WIND, NONE")
            .comment("Default: NONE")
            .define("eldritchAffinity", "NONE");
    /**
     * Bounded to 0.0 through 1.0, so the cap is a fraction of the spell's cost: 0.5 means at most
     * half of it.
     */
    private static final ForgeConfigSpec.DoubleValue ARS_MAX_DISCOUNT_FOR_IRONS = BUILDER
            .comment("")
            .comment("Ars mana discounts will never subtract more than this percentage of the cost of a single Iron's spell. This is factored after affinity.")
            .comment("Default: 0.50")
            .defineInRange("arsMaxDiscountForIrons", 0.5d, 0.0d, 1.0d);
    private static final ForgeConfigSpec.BooleanValue STATIC_REGEN_RATE = BUILDER
            .comment("")
            .comment("Makes it so that hunger and saturation have no impact on your mana regen rate.")
            .comment("Instead, you will always regenerate at half of the maximum speed.")
            .comment("No effect on Demons or Undead. Souls do not regenerate naturally and Brimstone already operates on full blast at all times.")
            .comment("Of course, regenerating mana will still consume hunger/saturation as usual.")
            .comment("NOTICE: If MNAOverpowered is installed, it's static regen will overrule mine and turning this on will only cut regen rates in half. For the intended effect, you need both enabled.")
            .comment("Default: false")
            .define("staticRegenRate", false);
    /**
     * SPEC must stay after every definition: static initialisers run top to bottom, so building
     * earlier would freeze a spec that leaves out the settings defined after it.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();
    /**
     * These cached copies are filled by bakeConfig; as boxed types they hold null until the first
     * bake, so unboxing one before any config event would throw a NullPointerException.
     */
    public static Boolean noTripleFactionArmorDamage;
    public static Boolean noTripleMageArmorDamage;
    public static Boolean undeadArsRegenBonuses;
    public static Boolean adjustedGlyphBonus;
    public static Boolean ironsAffinityShift;
    public static Boolean ironsTierLock;
    public static Boolean arsTierLock;
    public static Boolean staticRegenRate;
    public static Integer glyphManaBoost;
    public static Double arsRegenMultiplier;
    public static Double glyphManaRegen;
    public static Double ironsAffinityImpact;
    public static Double arsMaxDiscountForIrons;
    public static String eldritchAffinity;

    /**
     * Both handlers take the base ModConfigEvent type, so a load and a reload each lead to
     * bakeConfig.
     */
    @SubscribeEvent
    public static void onModConfigEvent(final ModConfigEvent configEvent) {
        // Only events for this class's own spec pass this check; events for the client spec also
        // reach this listener.
        if (configEvent.getConfig().getSpec() == SPEC) {
            bakeConfig();
        }
    }

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        bakeConfig();
    }

    /**
     * Copies each spec value into its matching static field; every call overwrites all fourteen,
     * so readers see edited values once a reload has been baked.
     */
    private static void bakeConfig() {
        noTripleFactionArmorDamage = NO_TRIPLE_FACTION_ARMOR_DAMAGE.get();
        noTripleMageArmorDamage = NO_TRIPLE_MAGE_ARMOR_DAMAGE.get();
        undeadArsRegenBonuses = UNDEAD_ARS_REGEN_BONUSES.get();
        arsRegenMultiplier = ARS_REGEN_MULTIPLIER.get();
        adjustedGlyphBonus = ADJUSTED_GLYPH_BONUS.get();
        glyphManaBoost = GLYPH_MANA_BOOST.get();
        glyphManaRegen = GLYPH_MANA_REGEN.get();
        ironsAffinityShift = IRONS_AFFINITY_SHIFT.get();
        ironsAffinityImpact = IRONS_AFFINITY_IMPACT.get();
        ironsTierLock = IRONS_TIER_LOCK.get();
        arsTierLock = ARS_TIER_LOCK.get();
        eldritchAffinity = ELDRITCH_AFFINITY.get();
        arsMaxDiscountForIrons = ARS_MAX_DISCOUNT_FOR_IRONS.get();
        staticRegenRate = STATIC_REGEN_RATE.get();
    }

    /**
     * These accessors read the live spec value on every call instead of the cached field, so they
     * don't depend on bakeConfig having run.
     */
    public static boolean noTripleFactionArmorDamage() { return NO_TRIPLE_FACTION_ARMOR_DAMAGE.get(); }
    public static boolean noTripleMageArmorDamage() { return NO_TRIPLE_MAGE_ARMOR_DAMAGE.get(); }
    public static boolean ironsTierLock() {
        return IRONS_TIER_LOCK.get();
    }
    public static boolean arsTierLock() {
        return ARS_TIER_LOCK.get();
    }
    /**
     * Returns a new array on each call, indexed by Ars glyph tier minus one: with defaults it is
     * {1, 2, 3}, so index 2 (tier 3 glyphs) needs MnA tier 3, and setting arsTier3 to 5 gives {1,
     * 2, 5}.
     */
    public static int[] arsTiers() {
        return new int[]{ARS_TIER_1.get(), ARS_TIER_2.get(), ARS_TIER_3.get()};
    }
}
