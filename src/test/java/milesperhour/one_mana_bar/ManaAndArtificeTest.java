/*
 * Checks how the mod folds Iron's Spells and Ars Nouveau mana into the Mana and Artifice casting
 * resource on each tick. It also covers the mod's other changes to Mana and Artifice: cast syncs,
 * cost discounts, armor damage, hunger-dependent regen and HUD visibility. mage builds a level-1
 * player with fixed attributes and Ars glyph and book bonuses. The tick tests then assert on the
 * named modifiers added to the resource and on the mana mirrored back into Ars's capability.
 */
package milesperhour.one_mana_bar;

import static org.junit.jupiter.api.Assertions.*;

import com.hollingsworth.arsnouveau.api.mana.IManaCap;
import com.hollingsworth.arsnouveau.api.mana.IManaDiscountEquipment;
import com.hollingsworth.arsnouveau.api.perk.PerkAttributes;
import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.hollingsworth.arsnouveau.common.capability.ManaCap;
import com.hollingsworth.arsnouveau.common.items.SpellBook;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;
import com.mna.api.capabilities.resource.SimpleCastingResource;
import com.mna.api.events.CalculatingManaCostEvent;
import com.mna.api.events.SpellCastEvent;
import com.mna.api.spells.targeting.SpellSource;
import com.mna.capabilities.playerdata.magic.PlayerMagicProvider;
import com.mna.capabilities.playerdata.magic.resources.Brimstone;
import com.mna.capabilities.playerdata.magic.resources.Souls;
import com.mna.gui.HudOverlayRegistration;
import com.mna.items.armor.*;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.item.CastingItem;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.loading.StandInLoader;
import org.junit.jupiter.api.Test;

class ManaAndArtificeTest {
    /**
     * Sets Iron's max mana to 150, Iron's regen to 3 and the Ars regen bonus to 9, with glyph
     * bonus 2 and book tier 1, starting at 50 of 100. These inputs produce the modifiers asserted
     * in the tick tests.
     */
    static ServerPlayer mage(StandInLoader loader) {
        ServerPlayer player = Fixture.login(loader, 1);
        player.baseValues.put(AttributeRegistry.MAX_MANA.get(), 150.0);
        player.baseValues.put(AttributeRegistry.MANA_REGEN.get(), 3.0);
        player.baseValues.put(PerkAttributes.MANA_REGEN_BONUS.get(), 9.0);
        ManaCap ars = (ManaCap) CapabilityRegistry.getMana(player).orElse(null);
        ars.setGlyphBonus(2);
        ars.setBookTier(1);
        Fixture.mana(player).setAmount(50);
        return player;
    }

    @Test
    void eachTickFoldsBothModsIntoOnePool() throws Exception {
        // The same numbers must hold on every Dist.
        for (Dist dist : Dist.values()) {
            StandInLoader loader = Fixture.boot(StandInLoader.ALL_MODS, dist, "");
            ServerPlayer player = mage(loader);
            for (int i = 0; i < 3; i++) loader.tick(player);
            SimpleCastingResource mana = Fixture.mana(player);
            // Iron's bonus of 50 is its 150 max less the 100 base, and Ars adds 70, so Ars reads a
            // max of 100 + 50 + 70 = 220.
            assertEquals(Map.of("mana_bonus_from_irons", 50f, "mana_bonus_from_ars", 70f), mana.getModifiers());
            assertEquals(-2 / 3f, mana.getRegenerationModifiers().get("regen_bonus_from_irons"), 1e-6);
            // After three ticks the amount is expected at 50 + 6 × 0.025 × (4 + 2 × 0.16665),
            // about 50.65.
            assertEquals(50 + 6 * 0.025 * (4 + 2 * 0.16665), mana.getAmount(), 1e-4);
            IManaCap ars = CapabilityRegistry.getMana(player).orElse(null);
            assertEquals(220, ars.getMaxMana());
            assertEquals(mana.getAmount(), ars.getCurrentMana(), 1e-6);
        }
        StandInLoader loader = Fixture.boot("");
        // A player without magic gets no modifiers, and Ars reads 0 for both max and current.
        ServerPlayer noMagic = Fixture.login(loader, 0);
        loader.tick(noMagic);
        assertEquals(0, CapabilityRegistry.getMana(noMagic).orElse(null).getMaxMana());
        assertEquals(0, CapabilityRegistry.getMana(noMagic).orElse(null).getCurrentMana());
        assertTrue(Fixture.mana(noMagic).getModifiers().isEmpty());
    }

    @Test
    void resourcesServersAndRegenSettingsChangeTheBonuses() throws Exception {
        // With staticRegenRate on, a mana user gets a static_regen_penalty of 1.
        StandInLoader loader = Fixture.boot("staticRegenRate = true\nundeadArsRegenBonuses = false\n");
        ServerPlayer player = mage(loader);
        loader.tick(player);
        assertEquals(1f, Fixture.mana(player).getRegenerationModifiers().get("static_regen_penalty"));
        // A Brimstone user gets half the Ars bonus, 35 of 70, and no static penalty.
        ServerPlayer demon = mage(loader);
        Fixture.magic(demon).setCastingResource(new Brimstone(100));
        loader.tick(demon);
        assertEquals(35f, Fixture.mana(demon).getModifiers().get("mana_bonus_from_ars"));
        assertFalse(Fixture.mana(demon).getRegenerationModifiers().containsKey("static_regen_penalty"));
        // A Souls user gets 525, which is 7.5 × 70, and with undeadArsRegenBonuses off its amount
        // stays at 50.
        ServerPlayer undead = mage(loader);
        Fixture.magic(undead).setCastingResource(new Souls(100));
        Fixture.mana(undead).setAmount(50);
        loader.tick(undead);
        assertEquals(525f, Fixture.mana(undead).getModifiers().get("mana_bonus_from_ars"));
        assertEquals(50, Fixture.mana(undead).getAmount());

        // The same resource with static regen off.
        StandInLoader server = Fixture.boot("");
        // The first player's resource, which carries the penalty, is given to a player on a server
        // without static regen, and the next tick removes the penalty.
        ServerPlayer moved = mage(server);
        Fixture.magic(moved).setCastingResource(Fixture.mana(player));
        server.tick(moved);
        assertFalse(Fixture.mana(moved).getRegenerationModifiers().containsKey("static_regen_penalty"));
    }

    @Test
    void loginAndLogoutStripTheModsModifiers() throws Exception {
        StandInLoader loader = Fixture.boot("staticRegenRate = true\n");
        ServerPlayer player = mage(loader);
        loader.tick(player);
        Fixture.mana(player).addModifier("other_mod", 5);
        // Logout removes only this mod's modifiers: other_mod's 5 is kept and every regen modifier
        // here is cleared.
        loader.logout(player);
        assertEquals(Map.of("other_mod", 5f), Fixture.mana(player).getModifiers());
        assertTrue(Fixture.mana(player).getRegenerationModifiers().isEmpty());
        // A tick while logged out followed by a new login still leaves the max at 105, the 100
        // base plus other_mod's 5.
        loader.tick(player);
        loader.login(player);
        assertEquals(105, Fixture.mana(player).getMaxAmount());
    }

    @Test
    void manaAndArtificeCastForcesASync() throws Exception {
        StandInLoader loader = Fixture.boot("");
        ServerPlayer player = Fixture.login(loader, 1);
        // Of the three casts, only the server-side player adds a sync. The mob and the Level(true)
        // player sharing that magic add none, so the total is 1.
        MinecraftForge.EVENT_BUS.post(new SpellCastEvent(new SpellSource(player)));
        MinecraftForge.EVENT_BUS.post(new SpellCastEvent(new SpellSource(new LivingEntity(loader.level) {})));
        ServerPlayer clientSide = new ServerPlayer(new Level(true));
        clientSide.attach(PlayerMagicProvider.MAGIC, Fixture.magic(player));
        MinecraftForge.EVENT_BUS.post(new SpellCastEvent(new SpellSource(clientSide)));
        assertEquals(1, Fixture.magic(player).syncsSent.size());
    }

    @Test
    void manaAndArtificeCostFallsByArsDiscounts() throws Exception {
        StandInLoader loader = Fixture.boot("");
        ServerPlayer player = Fixture.login(loader, 1);
        class Ring extends Item implements IManaDiscountEquipment {
            @Override public int getManaDiscount(ItemStack stack, Spell spell) { return 40; }
        }
        // The offhand item discounts 40. A cost of 50 falls to 10, a cost of 30 stops at 0 instead
        // of -10, and with the supplier returning true the cost is expected at 48.
        player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(new Ring(), 1));
        float[] costs = new float[3];
        CalculatingManaCostEvent[] events = {new CalculatingManaCostEvent(player, () -> false, 50), new CalculatingManaCostEvent(player, () -> true, 50),
                new CalculatingManaCostEvent(player, () -> false, 30)};
        for (int i = 0; i < 3; i++) { MinecraftForge.EVENT_BUS.post(events[i]); costs[i] = events[i].getManaCost(); }
        assertArrayEquals(new float[] {10, 48, 0}, costs);
        // A mob's cost is left at 50.
        CalculatingManaCostEvent mob = new CalculatingManaCostEvent(new LivingEntity(loader.level) {}, () -> false, 50);
        MinecraftForge.EVENT_BUS.post(mob);
        assertEquals(50, mob.getManaCost());
    }

    @Test
    void armorTakesOneThirdOfItsTripleDamageWhenSet() throws Exception {
        ServerPlayer player = Fixture.login(Fixture.boot(""), 1);
        ItemStack stack = ItemStack.f_41583_;
        // With the default config the tripled armor damage is cancelled for mage and faction
        // armor, so 4 stays 4 and 2 stays 2. Turning both settings off lets the tripling through:
        // 4 becomes 12 and 2 becomes 6.
        assertEquals(4, new DyeableMageArmor(EquipmentSlot.HEAD).damageItem(stack, 4, player, p -> {}));
        assertEquals(2, new CouncilArmorItem(EquipmentSlot.HEAD).damageItem(stack, 2, player, null));
        assertEquals(2, new DemonArmorItem(EquipmentSlot.HEAD).damageItem(stack, 2, player, null));
        assertEquals(2, new FeyArmorItem(EquipmentSlot.HEAD).damageItem(stack, 2, player, null));
        assertEquals(2, new BoneArmorItem(EquipmentSlot.HEAD).damageItem(stack, 2, player, null));
        Fixture.boot("noTripleMageArmorDamage = false\nnoTripleFactionArmorDamage = false\n");
        assertEquals(12, new DyeableMageArmor(EquipmentSlot.HEAD).damageItem(stack, 4, player, p -> {}));
        assertEquals(6, new FeyArmorItem(EquipmentSlot.HEAD).damageItem(stack, 2, player, p -> {}));
    }

    @Test
    void staticRegenMakesHungerIrrelevant() throws Exception {
        Fixture.boot("staticRegenRate = true\n");
        // hungerAffectsRegenRate follows whichever server config was booted last.
        assertFalse(new SimpleCastingResource(100).hungerAffectsRegenRate());
        Fixture.boot("");
        assertTrue(new SimpleCastingResource(100).hungerAffectsRegenRate());
    }

    @Test
    void hudShowsWhileHoldingAnotherModsCaster() throws Exception {
        // shouldConditionalShow is private, so it is called through reflection with a null
        // receiver.
        Method show = HudOverlayRegistration.class.getDeclaredMethod("shouldConditionalShow");
        show.setAccessible(true);
        ServerPlayer player = Fixture.login(Fixture.boot(""), 1);
        // Empty hands hide the HUD. An Iron's casting item in the main hand, or an Ars book in the
        // offhand, shows it.
        assertEquals(false, show.invoke(null));
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(new CastingItem(), 1));
        assertEquals(true, show.invoke(null));
        player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(new SpellBook(), 1));
        assertEquals(true, show.invoke(null));
        // With only Mana and Artifice loaded the casting item no longer counts, and the HUD shows
        // once mana drops to 5.
        ServerPlayer notFull = Fixture.login(Fixture.boot(Set.of("mna"), Dist.CLIENT, ""), 1);
        notFull.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(new CastingItem(), 1));
        assertEquals(false, show.invoke(null));
        Fixture.mana(notFull).setAmount(5);
        assertEquals(true, show.invoke(null));
    }
}
