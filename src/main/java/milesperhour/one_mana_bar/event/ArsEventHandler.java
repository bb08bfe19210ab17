/*
 * Charges Ars Nouveau spell casts by a player to the Mana and Artifice casting resource instead.
 * It grants magic XP of half the cost when progression data exists, then forces a sync.
 */
package milesperhour.one_mana_bar.event;

import com.hollingsworth.arsnouveau.api.event.SpellCastEvent;
import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.mna.api.capabilities.resource.ICastingResource;
import com.mna.capabilities.playerdata.magic.PlayerMagicProvider;
import com.mna.capabilities.playerdata.progression.PlayerProgressionProvider;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ArsEventHandler {
    @SubscribeEvent
    public static void onArsCast(SpellCastEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) {return;}

        if (event.getEntity() instanceof Player caster) {
            Spell spell = event.spell;
            int cost = spell.getCost();
            // Without the M&A magic capability, nothing is charged, awarded or synced.
            caster.getCapability(PlayerMagicProvider.MAGIC).ifPresent(mna -> {
                ICastingResource mana = mna.getCastingResource();
                //Charges the Ars spell cost to the M&A mana bar.
                mana.consume(caster, cost);
                caster.getCapability(PlayerProgressionProvider.PROGRESSION).ifPresent(progress -> {
                    // Integer division halves the cost, so a cost of 15 gives 7 XP and a cost of 1
                    // gives none.
                    mna.addMagicXP(spell.getCost() / 2, caster, progress);
                });
                mna.forceSync(); //A mana sync, finishing off the cast.
            });
        }

    }
}
