/*
 * Redirects Ars Nouveau's mana reads for players to Mana and Artifice's casting resource so both
 * mods share one pool, while other entities still read Ars Nouveau's mana capability. A player
 * with magic level 0 reports 0 current mana and a max of 0 with no reserve.
 */
package milesperhour.one_mana_bar.mixin;

import com.hollingsworth.arsnouveau.api.event.MaxManaCalcEvent;
import com.hollingsworth.arsnouveau.api.mana.IManaCap;
import com.hollingsworth.arsnouveau.api.util.ManaUtil;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;
import com.mna.api.capabilities.IPlayerMagic;
import com.mna.api.capabilities.resource.ICastingResource;
import com.mna.capabilities.playerdata.magic.PlayerMagicProvider;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(value = ManaUtil.class, remap = false)
public abstract class ArsManaUtilMixin {
    /**
     * @reason Reads a player's mana from the Mana and Artifice casting resource.
     */
    @Overwrite
    public static double getCurrentMana(LivingEntity entity)
    {
        if (entity instanceof Player)
        {
            // The player must carry the MAGIC capability; otherwise orElse(null) leaves magic
            // null.
            IPlayerMagic magic = ((Player) entity).getCapability(PlayerMagicProvider.MAGIC).orElse(null);
            if(magic.getMagicLevel() == 0) return 0;

            return magic.getCastingResource().getAmount();
        }
        else
        {
            // Non-players must carry the Ars Nouveau mana capability, because the orElse(null)
            // result is not checked.
            IManaCap mana = CapabilityRegistry.getMana(entity).orElse(null);
            return mana.getCurrentMana();
        }
    }

    /**
     * @reason Reads a player's maximum mana from the Mana and Artifice casting resource.
     */
    @Overwrite
    public static ManaUtil.Mana calcMaxMana(Player player)
    {
        IPlayerMagic magic = player.getCapability(PlayerMagicProvider.MAGIC).orElse(null);
        ICastingResource mana = magic.getCastingResource();

        if(magic.getMagicLevel() == 0) return new ManaUtil.Mana(0, 0f);

        // The cast truncates, so a maximum of 149.9 becomes 149 before listeners see it.
        int max = (int)(mana.getMaxAmount());
        MaxManaCalcEvent event = new MaxManaCalcEvent(player, max);
        MinecraftForge.EVENT_BUS.post(event);
        // Reading max and reserve back after posting applies whatever MaxManaCalcEvent listeners
        // changed.
        max = event.getMax();
        float reserve = event.getReserve();
        return new ManaUtil.Mana(max, reserve);
    }
}
