/*
 * Checks that Ars Nouveau's mana reads, spell casts, glyph learning, spell-book gating, resolver
 * checks, void jar and HUD all run through the Mana and Artifice casting resource once the mod is
 * booted. Each test boots a fresh world with Fixture.boot and logs in players at magic level 1 or
 * 0. It then calls Ars code directly and asserts on PlayerMagic state, attributes and the newest
 * chat message. The static helpers build throwaway glyphs, equip spell books, trigger a main-hand
 * use and read chat, and several tests reuse one item stack across players.
 */
package milesperhour.one_mana_bar;

import static org.junit.jupiter.api.Assertions.*;

import com.hollingsworth.arsnouveau.api.event.MaxManaCalcEvent;
import com.hollingsworth.arsnouveau.api.perk.PerkAttributes;
import com.hollingsworth.arsnouveau.api.registry.GlyphRegistry;
import com.hollingsworth.arsnouveau.api.spell.AbstractSpellPart;
import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.hollingsworth.arsnouveau.api.spell.SpellCaster;
import com.hollingsworth.arsnouveau.api.spell.SpellResolver;
import com.hollingsworth.arsnouveau.api.util.ManaUtil;
import com.hollingsworth.arsnouveau.client.gui.GuiManaHUD;
import com.hollingsworth.arsnouveau.common.capability.ANPlayerDataCap;
import com.hollingsworth.arsnouveau.common.capability.ManaCap;
import com.hollingsworth.arsnouveau.common.items.Glyph;
import com.hollingsworth.arsnouveau.common.items.SpellBook;
import com.hollingsworth.arsnouveau.common.items.VoidJar;
import com.hollingsworth.arsnouveau.setup.config.Config;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;
import com.hollingsworth.arsnouveau.setup.registry.EnchantmentRegistry;
import com.mna.capabilities.playerdata.magic.PlayerMagic;
import com.mna.capabilities.playerdata.magic.PlayerMagicProvider;
import com.mna.capabilities.playerdata.magic.resources.Brimstone;
import com.mna.capabilities.playerdata.progression.PlayerProgression;
import com.mna.capabilities.playerdata.progression.PlayerProgressionProvider;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.loading.StandInLoader;
import org.junit.jupiter.api.Test;

class ArsTest {
    /**
     * Builds an anonymous spell part whose id also serves as its name, with the given cost and
     * tier. Tier 1 parts are never gated here, while the tier-2 part is used with arsTier2 set to
     * test the tier lock.
     */
    static AbstractSpellPart glyph(String id, int cost, int tier) {
        return new AbstractSpellPart(id, id, cost, tier) {};
    }

    /**
     * Writes the spell onto a new spell book through SpellCaster and puts it in MAINHAND,
     * replacing what was there. The stack is returned so callers can reach the SpellBook item and
     * reuse the same stack.
     */
    static ItemStack book(Player player, Spell spell) {
        ItemStack stack = new ItemStack(new SpellBook(), 1);
        new SpellCaster(stack).setSpell(spell);
        player.setItemSlot(EquipmentSlot.MAINHAND, stack);
        return stack;
    }

    /**
     * Chains m_21205_, m_41720_ and m_7203_ with MAIN_HAND and keeps only result(). Side effects
     * are therefore checked through chat messages, stack counts and capability state, never
     * through the returned holder.
     */
    static InteractionResult use(ServerPlayer player, Level level) {
        return player.m_21205_().m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND).result();
    }

    /**
     * Takes the message at index size - 1, so at least one message must have been sent before
     * calling it.
     */
    static String lastMessage(Player player) {
        return player.messages.get(player.messages.size() - 1).text();
    }

    @Test
    void arsCastIsChargedToManaAndArtifice() throws Exception {
        StandInLoader loader = Fixture.boot("");
        ServerPlayer player = Fixture.login(loader, 1);
        // Projectile 5 plus harm 10 make a cost of 15, so the 100 starting pool falls to 85. The
        // same cast grants 7 magic XP and sends exactly one sync.
        book(player, new Spell(glyph("projectile", 5, 1), glyph("harm", 10, 1)));
        assertEquals(InteractionResult.CONSUME, use(player, loader.level));
        PlayerMagic magic = Fixture.magic(player);
        assertEquals(85, magic.getCastingResource().getAmount());
        assertEquals(7, magic.getMagicXP());
        assertEquals(1, magic.syncsSent.size());
        // This player sits on a Level built with true and shares the first player's PlayerMagic.
        // The book use still returns CONSUME, but the shared pool stays at 85, so no charge is
        // taken on that side.
        ServerPlayer clientSide = new ServerPlayer(new Level(true));
        clientSide.attach(PlayerMagicProvider.MAGIC, magic);
        book(clientSide, new Spell(glyph("harm", 10, 1)));
        assertEquals(InteractionResult.CONSUME, use(clientSide, clientSide.m_9236_()));
        assertEquals(85, magic.getCastingResource().getAmount());
    }

    @Test
    void arsReadsItsManaFromManaAndArtifice() throws Exception {
        StandInLoader loader = Fixture.boot("");
        ServerPlayer player = Fixture.login(loader, 1);
        // Ars's current mana is read straight from the Mana and Artifice amount set here.
        Fixture.mana(player).setAmount(40);
        assertEquals(40, ManaUtil.getCurrentMana(player));
        // The listener adds 10 to the computed max and sets a 0.25 reserve. calcMaxMana must
        // therefore post MaxManaCalcEvent on top of the 100 pool, giving 100 + 10 = 110.
        MinecraftForge.EVENT_BUS.addListener((MaxManaCalcEvent e) -> { e.setMax(e.getMax() + 10); e.setReserve(0.25f); });
        assertEquals(new ManaUtil.Mana(110, 0.25f), ManaUtil.calcMaxMana(player));
        // The expected (0, 0f) shows that neither the pool nor the listener's +10 and 0.25 reach a
        // player without magic.
        ServerPlayer noMagic = Fixture.login(loader, 0);
        assertEquals(0, ManaUtil.getCurrentMana(noMagic));
        assertEquals(new ManaUtil.Mana(0, 0f), ManaUtil.calcMaxMana(noMagic));
        // A non-player entity keeps Ars's own ManaCap, so its 30 is returned as set.
        LivingEntity mob = new LivingEntity(loader.level) {};
        mob.attach(CapabilityRegistry.MANA_CAPABILITY, new ManaCap(30));
        assertEquals(30, ManaUtil.getCurrentMana(mob));
    }

    @Test
    void manaEnchantmentsCountOnlyInTheirSlots() throws Exception {
        StandInLoader loader = Fixture.boot("");
        ServerPlayer player = Fixture.login(loader, 1);
        // Mana boost level 2 on a helmet worn on HEAD lifts the max to 150 after a tick, 50 above
        // the 100 base.
        ItemStack helmet = new ItemStack(new ArmorItem(EquipmentSlot.HEAD), 1);
        helmet.enchant(EnchantmentRegistry.MANA_BOOST_ENCHANTMENT.get(), 2);
        player.setItemSlot(EquipmentSlot.HEAD, helmet);
        loader.tick(player);
        assertEquals(150, Fixture.mana(player).getMaxAmount());
        // Moved to the main hand, the same enchanted helmet adds no MAX_MANA, so armor counts only
        // in its own slot.
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.f_41583_);
        player.setItemSlot(EquipmentSlot.MAINHAND, helmet);
        assertEquals(0, player.m_21133_(PerkAttributes.MAX_MANA.get()));

        ItemStack shield = new ItemStack(new ShieldItem(), 1);
        shield.enchant(EnchantmentRegistry.MANA_REGEN_ENCHANTMENT.get(), 3);
        // The regen bonus reads 5 with the level-3 shield only in the main hand and 8 once it is
        // also in the offhand. The 3-point difference comes from OFFHAND alone, and 5 is also what
        // remains with a plain shield there.
        player.setItemSlot(EquipmentSlot.MAINHAND, shield);
        assertEquals(5, player.m_21133_(PerkAttributes.MANA_REGEN_BONUS.get()));
        player.setItemSlot(EquipmentSlot.OFFHAND, shield);
        assertEquals(8, player.m_21133_(PerkAttributes.MANA_REGEN_BONUS.get()));
        // A plain item with mana boost 1 does count from the main hand, giving 25 MAX_MANA.
        ItemStack wand = new ItemStack(new Item(), 1);
        wand.enchant(EnchantmentRegistry.MANA_BOOST_ENCHANTMENT.get(), 1);
        player.setItemSlot(EquipmentSlot.MAINHAND, wand);
        assertEquals(25, player.m_21133_(PerkAttributes.MAX_MANA.get()));
        player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(new ShieldItem(), 1));
        assertEquals(5, player.m_21133_(PerkAttributes.MANA_REGEN_BONUS.get()));
    }

    @Test
    void glyphIsLearnedOnlyWhenEveryCheckPasses() throws Exception {
        // The tier lock with arsTier2 = 3 makes the tier-2 glyph need progression tier 3.
        StandInLoader loader = Fixture.boot("arsTierLock = true\narsTier2 = 3\n");
        ServerPlayer player = Fixture.login(loader, 1);
        AbstractSpellPart part = glyph("burst", 20, 2);
        ItemStack stack = new ItemStack(new Glyph(part), 2);
        player.setItemSlot(EquipmentSlot.MAINHAND, stack);
        // At the starting tier the use is refused with the knowledge message and no glyph is
        // taken.
        use(player, loader.level);
        assertEquals("You lack the knowledge and experience required to understand this glyph right now.", lastMessage(player));
        ((PlayerProgression) player.getCapability(PlayerProgressionProvider.PROGRESSION).orElse(null)).setTier(3);
        // At tier 3 the glyph is learned, one item is used up (2 to 1) and Ars player data syncs
        // once.
        use(player, loader.level);
        assertEquals("Unlocked burst", lastMessage(player));
        assertEquals(1, stack.getCount());
        assertEquals(1, ((ANPlayerDataCap) CapabilityRegistry.getPlayerDataCap(player).orElse(null)).syncs);
        // A second use is refused as already known, and the count stays at 1.
        use(player, loader.level);
        assertEquals("You already know this glyph!", lastMessage(player));

        // A glyph in Ars's default starting spells counts as known without ever being unlocked.
        AbstractSpellPart starting = glyph("touch", 5, 1);
        GlyphRegistry.getDefaultStartingSpells().add(starting);
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(new Glyph(starting), 1));
        use(player, loader.level);
        assertEquals("You already know this glyph!", lastMessage(player));
        // A level-0 player first gets the no-magic key. Once the glyph's registry name is
        // disabled, the disabled key is reported instead, so the disabled check runs before the
        // magic check.
        ServerPlayer noMagic = Fixture.login(loader, 0);
        noMagic.setItemSlot(EquipmentSlot.MAINHAND, stack);
        use(noMagic, loader.level);
        assertEquals("item.mna.spell.no-magic", lastMessage(noMagic));
        Config.DISABLED_GLYPHS.add(part.getRegistryName());
        use(noMagic, loader.level);
        assertEquals("ars_nouveau.spell.disabled", lastMessage(noMagic));
        // DISABLED_GLYPHS is global config, so it is cleared before the end. The count still at 1
        // shows that none of the refusals consumed a glyph.
        Config.DISABLED_GLYPHS.clear();
        assertEquals(1, stack.getCount());
    }

    @Test
    void spellBookIsGatedAtMagicLevelZero() throws Exception {
        StandInLoader loader = Fixture.boot("");
        // At magic level 0, neither key press sets openScreen and the book use fails with the
        // no-magic key. Three messages arrive in total across the two key presses and the use.
        ServerPlayer player = Fixture.login(loader, 0);
        ItemStack stack = book(player, new Spell(glyph("harm", 10, 1)));
        SpellBook book = (SpellBook) stack.m_41720_();
        book.onOpenBookMenuKeyPressed(stack, player);
        book.onRadialKeyPressed(stack, player);
        assertNull(book.openScreen);
        assertEquals(InteractionResult.FAIL, use(player, loader.level));
        assertEquals("item.mna.spell.no-magic", lastMessage(player));
        assertEquals(3, player.messages.size());
        // The same stack opens the radial menu for a level-1 player, so the gate follows the
        // player, not the book.
        ServerPlayer mage = Fixture.login(loader, 1);
        book.onRadialKeyPressed(stack, mage);
        assertEquals("radial_menu", book.openScreen);
    }

    @Test
    void resolverChecksMagicAndBrimstone() throws Exception {
        StandInLoader loader = Fixture.boot("");
        ServerPlayer player = Fixture.login(loader, 0);
        // Harm costs 30, and the level-0 player is refused by canCast with the no-magic key.
        SpellResolver resolver = new SpellResolver(new Spell(glyph("harm", 30, 1)));
        assertFalse(resolver.canCast(player));
        assertEquals("item.mna.spell.no-magic", lastMessage(player));
        // A Brimstone user with 10 of 100 passes enoughMana for cost 30. Once f_19802_ is 5 the
        // check fails, and it passes again when the amount reaches 30.
        ServerPlayer demon = Fixture.login(loader, 1);
        Brimstone brimstone = new Brimstone(100);
        Fixture.magic(demon).setCastingResource(brimstone);
        brimstone.setAmount(10);
        assertTrue(resolver.enoughMana(demon));
        demon.f_19802_ = 5;
        assertFalse(resolver.enoughMana(demon));
        brimstone.setAmount(30);
        assertTrue(resolver.enoughMana(demon));
        // An ordinary mana user with 10 of 100 fails against the same cost of 30.
        ServerPlayer mage = Fixture.login(loader, 1);
        Fixture.mana(mage).setAmount(10);
        assertFalse(resolver.enoughMana(mage));
    }

    @Test
    void voidJarRestoresManaAndArtificeWithinItsMax() throws Exception {
        ServerPlayer player = Fixture.login(Fixture.boot(""), 1);
        // From 20, the first preConsume raises mana to 80, a gain of 60. The second would reach
        // 140 but stops at the 100 max.
        Fixture.mana(player).setAmount(20);
        new VoidJar().preConsume(player, ItemStack.f_41583_, ItemStack.f_41583_, 12);
        assertEquals(80, Fixture.mana(player).getAmount());
        new VoidJar().preConsume(player, ItemStack.f_41583_, ItemStack.f_41583_, 12);
        assertEquals(100, Fixture.mana(player).getAmount());
    }

    @Test
    void arsManaBarIsHidden() throws Exception {
        ServerPlayer player = Fixture.login(Fixture.boot(""), 1);
        // Even with Ars mana set to 10, Ars's HUD reports that its bar should not be drawn.
        CapabilityRegistry.getMana(player).orElse(null).setMana(10);
        assertFalse(GuiManaHUD.shouldDisplayBar());
    }
}
