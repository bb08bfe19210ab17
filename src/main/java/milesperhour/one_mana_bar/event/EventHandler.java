package milesperhour.one_mana_bar.event;

import com.hollingsworth.arsnouveau.api.mana.IManaCap;
import com.hollingsworth.arsnouveau.api.perk.PerkAttributes;
import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.hollingsworth.arsnouveau.api.util.ManaUtil;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;
import com.mna.api.capabilities.IPlayerMagic;
import com.mna.api.capabilities.resource.ICastingResource;
import com.mna.api.events.CalculatingManaCostEvent;
import com.mna.api.events.SpellCastEvent;
import com.mna.capabilities.playerdata.magic.PlayerMagicProvider;
import com.mna.capabilities.playerdata.magic.resources.Brimstone;
import com.mna.capabilities.playerdata.magic.resources.Souls;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import java.util.List;

import milesperhour.one_mana_bar.OneManaBar;
import milesperhour.one_mana_bar.config.ServerConfig;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod.EventBusSubscriber(modid = OneManaBar.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EventHandler {

    /**
     * Runs every server tick, so each modifier is re-added by name each time rather than stacked.
     */
    public static void applyManaBonuses(Player player){
        if (!player.getCapability(PlayerMagicProvider.MAGIC).isPresent()) { return; } //Do nothing if player has no mana
        IPlayerMagic magic = player.getCapability(PlayerMagicProvider.MAGIC).orElse(null);
        ICastingResource mana = magic.getCastingResource();

        //If the player has no magic level, they have no mana.
        if (magic.getMagicLevel() == 0){
            if (ModList.get().isLoaded("ars_nouveau")) {
                // Ars mana is zeroed for players without a magic level so the two bars never
                // disagree.
                if (!CapabilityRegistry.getMana(player).isPresent()) { return; } //Do nothing if player has no mana
                IManaCap manaArs = CapabilityRegistry.getMana(player).orElse(null);
                manaArs.setMaxMana(0);
                manaArs.setMana(0);
            }
            return;
        }

        //Static Regen
        if (ServerConfig.staticRegenRate && !(mana instanceof Brimstone || mana instanceof Souls)) {
            // Brimstone and Souls are excluded because they do not use the normal regen and are
            // left without the penalty.
            mana.addRegenerationModifier("static_regen_penalty", 1.0f);
        }
        else {
            //Remove static regen penalty. If static regen is disabled, we can skip.
            if (mana.getRegenerationModifiers().containsKey("static_regen_penalty")) {
                mana.removeRegenerationModifier("static_regen_penalty");
            }
        }

        //Spells Iron Remastered
        if (ModList.get().isLoaded("irons_spellbooks")) {
            //Max Mana
            float manaBonus = (float) (player.m_21133_(AttributeRegistry.MAX_MANA.get()) - 100f); //100 is the Iron Spells n Spellbooks default max mana.
            mana.addModifier("mana_bonus_from_irons", manaBonus);
            //Regen Speed
            double regenBonus = player.m_21133_(AttributeRegistry.MANA_REGEN.get()) / (player.m_21133_(AttributeRegistry.MAX_MANA.get()) / 100f);
            // The modifier 1/(1+b)-1 turns a bonus b into a negative value; b of 0.5 gives about
            // -0.33.
            mana.addRegenerationModifier("regen_bonus_from_irons", (float)(1 / (1 + regenBonus) - 1)); //Yes, this equation is awkward.
        }
        //Ars Nouveau
        if (ModList.get().isLoaded("ars_nouveau")) {
            if (!CapabilityRegistry.getMana(player).isPresent()) { return; } //Do nothing if player has no mana
            IManaCap manaArs = CapabilityRegistry.getMana(player).orElse(null);
            //Max Mana
            int bonusGlyphs = manaArs.getGlyphBonus();
            float manaBonus = (float) player.m_21133_(PerkAttributes.MAX_MANA.get()); //Base Mana Bonus
            int tierBonus = manaArs.getBookTier() * com.hollingsworth.arsnouveau.setup.config.ServerConfig.TIER_MAX_BONUS.get(); //Tier Mana Bonus
            // Brimstone and Souls pools use different scales, so glyph and tier bonuses are halved
            // or multiplied by 7.5 to match.
            float factManaMult = 1.0f; //Scales glyph and tier bonuses for Brimstone and Souls
            if (ServerConfig.adjustedGlyphBonus) {
                if (mana instanceof Brimstone) {factManaMult = 0.5f;}
                else if (mana instanceof Souls) {factManaMult = 7.5f;}
            }
            manaBonus += (factManaMult * ((bonusGlyphs * ServerConfig.glyphManaBoost) + tierBonus)); //Spell Glyph Mana Bonus
            // On a dedicated server Ars' own tier, glyph and starting max mana are subtracted so
            // they are not counted twice.
            if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) { //Server
                manaBonus -= (tierBonus + (bonusGlyphs * com.hollingsworth.arsnouveau.setup.config.ServerConfig.GLYPH_MAX_BONUS.get()) + com.hollingsworth.arsnouveau.setup.config.ServerConfig.INIT_MAX_MANA.get());
            }
            mana.addModifier("mana_bonus_from_ars", manaBonus);
            //Regen Speed
            //Players who can't regenerate only get Ars regen bonuses if the config allows it.
            if (magic.canRegenerate(player) || ServerConfig.undeadArsRegenBonuses) {
                double regenBonus = (player.m_21133_(PerkAttributes.MANA_REGEN_BONUS.get()) - 5d); //Base Regen Bonus
                //Spell Glyph Regen Bonus (adjusted for server)
                mana.restore((float) (0.05 * ServerConfig.arsRegenMultiplier * (regenBonus + (bonusGlyphs * ServerConfig.glyphManaRegen) - (bonusGlyphs * com.hollingsworth.arsnouveau.setup.config.ServerConfig.GLYPH_REGEN_BONUS.get()))));
            }
            //Mirror the mana values into Ars Nouveau's mana
            manaArs.setMaxMana((int) mana.getMaxAmount());
            manaArs.setMana(mana.getAmount());
        }
    }

    /**
     * Removes every named modifier this mod adds, so they are rebuilt fresh on the next tick.
     */
    public static void stripManaBonuses(Player player){
        player.getCapability(PlayerMagicProvider.MAGIC).ifPresent(magic -> {
            ICastingResource mana = magic.getCastingResource();

            if (mana.getModifiers().containsKey("mana_bonus_from_irons")) { mana.removeModifier("mana_bonus_from_irons"); }
            if (mana.getRegenerationModifiers().containsKey("regen_bonus_from_irons")) { mana.removeRegenerationModifier("regen_bonus_from_irons"); }
            if (mana.getModifiers().containsKey("mana_bonus_from_ars")) { mana.removeModifier("mana_bonus_from_ars"); }
            if (mana.getRegenerationModifiers().containsKey("static_regen_penalty")) { mana.removeRegenerationModifier("static_regen_penalty"); }

        });

    }
    public static int getArsDiscounts(Player player){
        // An empty spell and empty stack measure only the player's general discounts, not ones
        // tied to a specific spell.
        return ManaUtil.getPlayerDiscounts(player, new Spell(), ItemStack.f_41583_);
    }

    @SubscribeEvent
    public static void onWorldLoad(ServerStartedEvent event){
        //Makes sure the eldritch affinity is good
        if(!(List
                .of("ARCANE","ENDER","FIRE","WATER","EARTH","WIND","NONE")
                .contains(ServerConfig.eldritchAffinity))){
            // Failing at server start keeps an invalid eldritch affinity from silently falling
            // back to no affinity.
            throw new IllegalArgumentException("Server config value eldritchAffinity in One Mana Bar to Rule them All has been changed to invalid option " + ServerConfig.eldritchAffinity + ". Check the server config to make sure the assigned value is a valid option and spelled correctly.");
        }
    }
    @SubscribeEvent
    public static void onPlayerTickEvent(TickEvent.PlayerTickEvent event){
        if (event.player.m_9236_().m_5776_()) {return;}
        applyManaBonuses(event.player);
    }
    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) {return;}
        // Stripping on login and logout keeps stale modifiers from being saved with the player or
        // carried into a session.
        stripManaBonuses(event.getEntity());
    }
    @SubscribeEvent
    public static void onPlayerLeave(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) {return;}
        stripManaBonuses(event.getEntity());
    }
    //Forces a mana sync after a Mana and Artifice spell cast.
    @SubscribeEvent
    public static void onSpellCast(SpellCastEvent event) {
        //Some casts have no player as their source. Hence this check.
        if (event.getSource().getPlayer() == null) {return;}


        if (event.getSource().getPlayer().m_9236_().m_5776_()) {return;}

        Player player = event.getSource().getPlayer();
        if (!player.getCapability(PlayerMagicProvider.MAGIC).isPresent()) { return; } //Do nothing if player has no mana
        IPlayerMagic magic = player.getCapability(PlayerMagicProvider.MAGIC).orElse(null);
        magic.forceSync();
    }

    //Handles cost reductions for Ars.
    @SubscribeEvent
    public static void onSpellCalcCost(CalculatingManaCostEvent event) {
        if (!(event.getCaster() instanceof Player)) {return;}
        Player player = (Player)event.getCaster();
        if (ModList.get().isLoaded("ars_nouveau")) {
            if (event.getSpell().isChanneled()) {
                // Channeled spells charge repeatedly, so the discount is spread out at one
                // twentieth per charge.
                event.setManaCost(Math.max(0, event.getManaCost() - (EventHandler.getArsDiscounts(player) / 20.0f)));
            }
            else {
                // The cost is clamped at zero so a large discount never turns a cast into a mana
                // gain.
                event.setManaCost(Math.max(0, event.getManaCost() - EventHandler.getArsDiscounts(player)));
            }
        }
    }


}
