/*
 * Checks that Iron's Spells casts, costs, castability checks and mana regeneration go through the
 * Mana and Artifice pool. FIREBOLT is a fixed rare fire spell with base cost 40. cast posts a
 * SpellOnCastEvent so the mod's listeners charge the player, and fail runs the level-1 spell-book
 * castability check and returns the refusal key. Tests boot fresh worlds, some with only part of
 * the mods loaded, and compare remaining mana, XP, affinity depth and
 * IronsEventHandler.calcSpellCost results.
 */
package milesperhour.one_mana_bar;

import static org.junit.jupiter.api.Assertions.*;

import com.gametechbc.gtbcs_geomancy_plus.api.init.GGSchools;
import com.hollingsworth.arsnouveau.api.mana.IManaDiscountEquipment;
import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.mna.api.affinity.Affinity;
import com.mna.capabilities.playerdata.magic.PlayerMagic;
import com.mna.capabilities.playerdata.magic.resources.Brimstone;
import com.mna.capabilities.playerdata.progression.PlayerProgression;
import com.mna.capabilities.playerdata.progression.PlayerProgressionProvider;
import com.mna.items.ItemInit;
import io.redspace.ironsspellbooks.api.events.SpellOnCastEvent;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.capabilities.magic.MagicManager;
import io.redspace.ironsspellbooks.config.ServerConfigs;
import java.util.Set;
import milesperhour.one_mana_bar.event.IronsEventHandler;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.loading.StandInLoader;
import top.theillusivec4.curios.api.CuriosApi;
import org.junit.jupiter.api.Test;

class IronsTest {
    /**
     * Shared by every test; only its id, fire school, rare rarity and base cost of 40 matter here.
     */
    static final AbstractSpell FIREBOLT = new AbstractSpell() {
        { baseManaCost = 40; }
        @Override public ResourceLocation getSpellResource() { return new ResourceLocation("irons_spellbooks", "firebolt"); }
        @Override public SchoolType getSchoolType() { return new SchoolType(SchoolRegistry.FIRE_RESOURCE); }
        @Override public SpellRarity getRarity(int spellLevel) { return SpellRarity.RARE; }
    };

    static SpellOnCastEvent cast(ServerPlayer player, CastSource source) {
        // The event starts at cost 40. Listeners may lower it, and getManaCost on the returned
        // event shows the final value.
        SpellOnCastEvent event = new SpellOnCastEvent(player, FIREBOLT.getSpellId(), 40, FIREBOLT.getSchoolType(), source);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    static String fail(ServerPlayer player) {
        // Reads the message of a refusal; the successful cases are checked with isSuccess instead.
        return FIREBOLT.canBeCastedBy(1, CastSource.SPELLBOOK, MagicData.getPlayerMagicData(player), player).message.text();
    }

    @Test
    void ironsCastIsChargedToManaAndArtifice() throws Exception {
        ServerPlayer player = Fixture.login(Fixture.boot(""), 1);
        PlayerMagic magic = Fixture.magic(player);
        // Fire affinity 50 lowers firebolt from 40 to 35, leaving 65 of 100, granting 20 XP and
        // sending one sync.
        magic.shiftAffinity(player, Affinity.FIRE, 50);
        assertEquals(35, cast(player, CastSource.SPELLBOOK).getManaCost());
        assertEquals(65, magic.getCastingResource().getAmount());
        assertEquals(20, magic.getMagicXP());
        assertEquals(1, magic.syncsSent.size());
        // With 20 left the 35 cost still goes through, emptying the pool to 0 rather than being
        // refused. After the two casts fire depth stands at 50.2.
        Fixture.mana(player).setAmount(20);
        cast(player, CastSource.SPELLBOOK);
        assertEquals(0, magic.getCastingResource().getAmount());
        assertEquals(50.2f, magic.getAffinityDepth(Affinity.FIRE), 1e-4);
        // An affinity lock belt in the curios inventory stops further fire gain, while XP keeps
        // rising to 60.
        CuriosApi.getCuriosInventory(player).ifPresent(c -> ((CuriosApi.Inventory) c).stacks.add(new ItemStack(ItemInit.BELT_AFFINITY_LOCK.get(), 1)));
        cast(player, CastSource.SPELLBOOK);
        assertEquals(50.2f, magic.getAffinityDepth(Affinity.FIRE), 1e-4);
        assertEquals(60, magic.getMagicXP());
    }

    @Test
    void castsThatChargeNothing() throws Exception {
        ServerPlayer player = Fixture.login(Fixture.boot(""), 1);
        // Each of these casts should leave the pool at 100: a pending recast, creative mode, a
        // Brimstone user with f_19802_ at 10, and a Level(true) player sharing the first player's
        // magic.
        MagicData.getPlayerMagicData(player).getPlayerRecasts().addRecast(FIREBOLT.getSpellId());
        cast(player, CastSource.SPELLBOOK);
        ServerPlayer creative = Fixture.login(Fixture.boot(""), 1);
        creative.f_8941_.changeGameModeForPlayer(GameType.CREATIVE);
        cast(creative, CastSource.SPELLBOOK);
        ServerPlayer demon = Fixture.login(Fixture.boot(""), 1);
        Fixture.magic(demon).setCastingResource(new Brimstone(100));
        demon.f_19802_ = 10;
        cast(demon, CastSource.SPELLBOOK);
        ServerPlayer clientSide = new ServerPlayer(new Level(true));
        clientSide.attach(com.mna.capabilities.playerdata.magic.PlayerMagicProvider.MAGIC, Fixture.magic(player));
        cast(clientSide, CastSource.SPELLBOOK);
        for (ServerPlayer p : new ServerPlayer[] {player, creative, demon}) assertEquals(100, Fixture.mana(p).getAmount());
        // Neither the recast nor the shared-magic cast grants XP.
        assertEquals(0, Fixture.magic(player).getMagicXP());
        // With CREATIVE_MANA_COST on, the creative player pays the full 40 (100 to 60). The flag
        // is reset afterwards because ServerConfigs is shared state.
        ServerConfigs.CREATIVE_MANA_COST.set(true);
        cast(creative, CastSource.SPELLBOOK);
        ServerConfigs.CREATIVE_MANA_COST.set(false);
        assertEquals(60, Fixture.mana(creative).getAmount());
    }

    @Test
    void costFollowsAffinitiesAndCapsArsDiscounts() throws Exception {
        // With impact 1.0 and fire and earth both at 100, the base 40 drops to 20 for lightning
        // and rises to 60 for ice. Eldritch mapped to ENDER, which was never shifted, stays at 40,
        // and the add-on geo school drops to 20.
        StandInLoader loader = Fixture.boot("ironsAffinityImpact = 1.0\neldritchAffinity = \"ENDER\"\n");
        ServerPlayer player = Fixture.login(loader, 1);
        Fixture.magic(player).shiftAffinity(player, Affinity.FIRE, 100);
        Fixture.magic(player).shiftAffinity(player, Affinity.EARTH, 100);
        assertEquals(20, IronsEventHandler.calcSpellCost(SchoolRegistry.LIGHTNING_RESOURCE, 40, player, false));
        assertEquals(60, IronsEventHandler.calcSpellCost(SchoolRegistry.ICE_RESOURCE, 40, player, false));
        assertEquals(40, IronsEventHandler.calcSpellCost(SchoolRegistry.ELDRITCH_RESOURCE, 40, player, false));
        assertEquals(20, IronsEventHandler.calcSpellCost(GGSchools.GEO_RESOURCE, 40, player, false));
        // A worn item reporting an Ars discount of 100 brings the fire cost only to 10, not 0.
        // WIND depth staying 0 shows these calls shift no affinity.
        class Ring extends Item implements IManaDiscountEquipment {
            @Override public int getManaDiscount(ItemStack stack, Spell spell) { return 100; }
        }
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(new Ring(), 1));
        assertEquals(10, IronsEventHandler.calcSpellCost(SchoolRegistry.FIRE_RESOURCE, 40, player, false));
        assertEquals(0.0f, Fixture.magic(player).getAffinityDepth(Affinity.WIND));

        // Without the geomancy add-on loaded, earth depth no longer lowers the geo school, which
        // stays at 40.
        ServerPlayer noAddOn = Fixture.login(Fixture.boot(Set.of("mna", "irons_spellbooks"), Dist.CLIENT, "ironsAffinityImpact = 1.0\n"), 1);
        Fixture.magic(noAddOn).shiftAffinity(noAddOn, Affinity.EARTH, 100);
        assertEquals(40, IronsEventHandler.calcSpellCost(GGSchools.GEO_RESOURCE, 40, noAddOn, false));
    }

    @Test
    void castabilityChecksInOrder() throws Exception {
        // The refusal keys appear in a fixed order: adventure mode, missing magic, tier, mana,
        // then cooldown.
        StandInLoader loader = Fixture.boot("ironsTierLock = true\n");
        ServerPlayer player = Fixture.login(loader, 0);
        player.f_8941_.changeGameModeForPlayer(GameType.ADVENTURE);
        assertEquals("ui.irons_spellbooks.cast_error_adventure", fail(player));
        player.f_8941_.changeGameModeForPlayer(GameType.SURVIVAL);
        assertEquals("item.mna.spell.no-magic", fail(player));
        ServerPlayer mage = Fixture.login(loader, 1);
        // A level-1 mage at the starting tier fails on tier. At tier 3 with 30 mana it fails on
        // mana against cost 40, and fire depth 100 then lowers the cost enough to pass.
        assertEquals("item.mna.spell.tier-fail", fail(mage));
        ((PlayerProgression) mage.getCapability(PlayerProgressionProvider.PROGRESSION).orElse(null)).setTier(3);
        Fixture.mana(mage).setAmount(30);
        assertEquals("ui.irons_spellbooks.cast_error_mana", fail(mage));
        Fixture.magic(mage).shiftAffinity(mage, Affinity.FIRE, 100);
        assertTrue(FIREBOLT.canBeCastedBy(1, CastSource.SPELLBOOK, MagicData.getPlayerMagicData(mage), mage).isSuccess());
        // A cooldown is reported once tier and mana both pass.
        MagicData.getPlayerMagicData(mage).getPlayerCooldowns().addCooldown(FIREBOLT, 20);
        assertEquals("ui.irons_spellbooks.cast_error_cooldown", fail(mage));
        // A Brimstone user with 0 of 100 still passes, so the mana refusal never applies to
        // Brimstone.
        Brimstone brimstone = new Brimstone(100);
        brimstone.setAmount(0);
        ServerPlayer demon = Fixture.login(loader, 1);
        Fixture.magic(demon).setCastingResource(brimstone);
        ((PlayerProgression) demon.getCapability(PlayerProgressionProvider.PROGRESSION).orElse(null)).setTier(3);
        assertTrue(FIREBOLT.canBeCastedBy(1, CastSource.SPELLBOOK, MagicData.getPlayerMagicData(demon), demon).isSuccess());

        // With Iron's Spells alone, its own mana decides: a fresh player passes and is refused
        // once set to 10.
        ServerPlayer ironsOnly = Fixture.login(Fixture.boot(Set.of("irons_spellbooks"), Dist.CLIENT, ""), 1);
        assertTrue(FIREBOLT.canBeCastedBy(1, CastSource.SPELLBOOK, MagicData.getPlayerMagicData(ironsOnly), ironsOnly).isSuccess());
        MagicData.getPlayerMagicData(ironsOnly).setMana(10);
        assertEquals("ui.irons_spellbooks.cast_error_mana", fail(ironsOnly));
    }

    @Test
    void ironsManaMirrorsManaAndArtifice() throws Exception {
        StandInLoader loader = Fixture.boot("");
        ServerPlayer player = Fixture.login(loader, 1);
        MagicData data = MagicData.getPlayerMagicData(player);
        // regenPlayerMana copies the pool's 70 into Iron's mana and returns true.
        Fixture.mana(player).setAmount(70);
        assertTrue(MagicManager.INSTANCE.regenPlayerMana(player, data));
        assertEquals(70, data.getMana());
        // With a 200 modifier and the amount at 250, the tick leaves Iron's value at 100.
        Fixture.mana(player).addModifier("test", 200);
        Fixture.mana(player).setAmount(250);
        loader.tick(player);
        assertEquals(100, data.getMana());
        // A player without magic mirrors 0.
        ServerPlayer noMagic = Fixture.login(loader, 0);
        MagicManager.INSTANCE.regenPlayerMana(noMagic, MagicData.getPlayerMagicData(noMagic));
        assertEquals(0, MagicData.getPlayerMagicData(noMagic).getMana());
        // With Iron's Spells alone, its own 50 is kept and regenPlayerMana returns false.
        ServerPlayer ironsOnly = Fixture.login(Fixture.boot(Set.of("irons_spellbooks"), Dist.CLIENT, ""), 1);
        MagicData.getPlayerMagicData(ironsOnly).setMana(50);
        assertFalse(MagicManager.INSTANCE.regenPlayerMana(ironsOnly, MagicData.getPlayerMagicData(ironsOnly)));
        assertEquals(50, MagicData.getPlayerMagicData(ironsOnly).getMana());
    }
}
