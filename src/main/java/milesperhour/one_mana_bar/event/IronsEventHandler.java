/*
 * Bridges Iron's Spells casting onto the Mana and Artifice mana bar. calcSpellCost maps a school
 * to an M&A affinity, scales the cost by the caster's depth in that affinity and in its opposite,
 * and can shift the affinity. It then subtracts a capped Ars Nouveau discount. onIronsCast skips
 * free casts, writes the adjusted cost back into the event and consumes it from the M&A resource.
 * It then awards XP from the unadjusted cost and forces a sync.
 */
package milesperhour.one_mana_bar.event;

import com.gametechbc.gtbcs_geomancy_plus.api.init.GGSchools;
import com.gametechbc.traveloptics.api.init.TravelopticsSchools;
import com.mna.api.affinity.Affinity;
import com.mna.api.capabilities.IPlayerMagic;
import com.mna.api.capabilities.resource.ICastingResource;
import com.mna.capabilities.playerdata.magic.PlayerMagicProvider;
import com.mna.capabilities.playerdata.magic.resources.Brimstone;
import com.mna.capabilities.playerdata.progression.PlayerProgressionProvider;
import com.mna.items.ItemInit;

import io.redspace.ironsspellbooks.api.events.SpellOnCastEvent;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.capabilities.magic.PlayerRecasts;
import io.redspace.ironsspellbooks.config.ServerConfigs;

import java.util.Objects;

import milesperhour.one_mana_bar.config.ServerConfig;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.raptorzizi.wind_spellbooks.registries.ModSchoolRegistry;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

//Defines functions for dealing with Irons stuff.
public class IronsEventHandler {
    //Calculates an Iron's spell cost from the caster's affinities and Ars discounts.
    public static int calcSpellCost(ResourceLocation school, int cost, Player player, boolean shouldShiftAffinity) {

        // The caller must ensure the capability is present, since magic is used without a null
        // check; onIronsCast checks this before calling.
        IPlayerMagic magic = player.getCapability(PlayerMagicProvider.MAGIC).orElse(null);
        // UNKNOWN stays for any unmapped school, and for eldritch when the config value is "NONE".
        Affinity affinity = Affinity.UNKNOWN;

        // Schools are compared by reference (==), so the argument must be the very
        // ResourceLocation instance held by the registry constant.
        if (school == SchoolRegistry.FIRE_RESOURCE) {
            affinity = Affinity.FIRE;
        } else if (school == SchoolRegistry.LIGHTNING_RESOURCE) {
            affinity = Affinity.FIRE;
        } else if (school == SchoolRegistry.ICE_RESOURCE) {
            affinity = Affinity.WATER;
        } else if (school == SchoolRegistry.NATURE_RESOURCE) {
            affinity = Affinity.EARTH;
        } else if (school == SchoolRegistry.HOLY_RESOURCE) {
            affinity = Affinity.WIND;
        } else if (school == SchoolRegistry.EVOCATION_RESOURCE) {
            affinity = Affinity.ARCANE;
        } else if (school == SchoolRegistry.ENDER_RESOURCE) {
            affinity = Affinity.ENDER;
        } else if (school == SchoolRegistry.BLOOD_RESOURCE) {
            affinity = Affinity.ENDER;
        } else if (school == SchoolRegistry.ELDRITCH_RESOURCE) {
            if (Objects.equals(ServerConfig.eldritchAffinity, "ARCANE")) {
                affinity = Affinity.ARCANE;
            } else if (Objects.equals(ServerConfig.eldritchAffinity, "ENDER")) {
                affinity = Affinity.ENDER;
            } else if (Objects.equals(ServerConfig.eldritchAffinity, "FIRE")) {
                affinity = Affinity.FIRE;
            } else if (Objects.equals(ServerConfig.eldritchAffinity, "WATER")) {
                affinity = Affinity.WATER;
            } else if (Objects.equals(ServerConfig.eldritchAffinity, "EARTH")) {
                affinity = Affinity.EARTH;
            } else if (Objects.equals(ServerConfig.eldritchAffinity, "WIND")) {
                affinity = Affinity.WIND;
            }
        }

        // The addon checks run after the built-in chain and each applies only when its mod is
        // loaded.
        if (ModList.get().isLoaded("gtbcs_geomancy_plus")) {
            if (school == GGSchools.GEO_RESOURCE) {
                affinity = Affinity.EARTH;
            }
        }
        if (ModList.get().isLoaded("traveloptics")) {
            if (school == TravelopticsSchools.AQUA_RESOURCE) {
                affinity = Affinity.WATER;
            }
        }
        if (ModList.get().isLoaded("wind_spellbooks")) {
            if (school == ModSchoolRegistry.WIND_RESOURCE) {
                affinity = Affinity.WIND;
            }
        }

        // Each depth point moves the cost by half a percent, times the impact setting. For
        // example, cost 100 with depth 50 and impact 1.0 gives a bonus of 25; opposite depth 20
        // gives a penalty of 10.
        float bonus = cost * (magic.getAffinityDepth(affinity) / 200.0f) * ServerConfig.ironsAffinityImpact.floatValue();
        float penalty = cost * (magic.getAffinityDepth(affinity.getOpposite()) / 200.0f) * ServerConfig.ironsAffinityImpact.floatValue();

        //Shifts affinity by 0.1 for a spell cast!
        //But only if the belt to lock affinity isn't equipped.
        if (shouldShiftAffinity) {
            // The shift needs the argument and the config both true. It also needs a curios
            // inventory without the lock belt, so a player with no curios inventory never shifts.
            if (ServerConfig.ironsAffinityShift) {
                //Checks if the player has the locking effect Curio equipped.
                ICuriosItemHandler curios = CuriosApi.getCuriosInventory(player).orElse(null);
                if (curios != null && !curios.isEquipped(ItemInit.BELT_AFFINITY_LOCK.get())) {
                    magic.shiftAffinity(player, affinity, 0.1f);
                }
            }
        }


        if (ModList.get().isLoaded("ars_nouveau")) {
            double discount = EventHandler.getArsDiscounts(player);
            // The discount is capped at a fraction of the post-affinity cost. Continuing the
            // example with a fraction of 0.5, 85 caps a discount of 60 at 42.5.
            if (discount > (cost - bonus + penalty) * ServerConfig.arsMaxDiscountForIrons) {
                discount = (cost - bonus + penalty) * ServerConfig.arsMaxDiscountForIrons;
            }
            bonus += (float) discount;
        }

        // Math.round(100 - 67.5 + 10) gives 43 in the example. The result can be negative when the
        // bonus outweighs cost plus penalty.
        return Math.round(cost - bonus + penalty);
    }
    @SubscribeEvent
    public static void onIronsCast(SpellOnCastEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) {return;}

        Player caster = event.getEntity();
        if (!caster.getCapability(PlayerMagicProvider.MAGIC).isPresent()) { return; } //Do nothing if player has no mana
        IPlayerMagic magic = caster.getCapability(PlayerMagicProvider.MAGIC).orElse(null);
        ICastingResource mana = magic.getCastingResource();

        //Recasts of an already active spell cost nothing.
        MagicData magicData = MagicData.getPlayerMagicData(caster);
        // These early returns come before the XP award and sync, so skipped casts give no XP
        // either.
        PlayerRecasts playerRecasts = magicData.getPlayerRecasts();
        boolean playerAlreadyHasRecast = playerRecasts.hasRecastForSpell(event.getSpellId());
        if (playerAlreadyHasRecast) {
            return;
        }

        // Creative players pay only when Iron's creative mana cost setting is on.
        if (caster.m_7500_() && !ServerConfigs.CREATIVE_MANA_COST.get()) {
            return;
        }

        // Brimstone casters pay nothing while their invulnerability time is running
        if ((mana instanceof Brimstone) && (caster.f_19802_ > 0)){
            return;
        }
        // The XP base is captured before setManaCost, so XP follows the unadjusted cost and is
        // granted even when the cast source consumes no mana.
        int costForXP = event.getManaCost();
        if (event.getCastSource().consumesMana()) {
            // The adjusted cost is written back into the event, and the consumed amount is clamped
            // at zero.
            event.setManaCost(calcSpellCost(event.getSchoolType().getId(), event.getManaCost(), caster, true));
            mana.consume(caster, Math.max(0, event.getManaCost()));
        }

        caster.getCapability(PlayerProgressionProvider.PROGRESSION).ifPresent(progress -> {
            // Integer division, so an original cost of 25 grants 12 XP.
            magic.addMagicXP(costForXP / 2, caster, progress);
        });

        //So it actually updates on the client instantly.
        magic.forceSync();
    }

}
