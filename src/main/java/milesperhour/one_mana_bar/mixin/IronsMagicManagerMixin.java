/*
 * Overwrites Iron's mana regeneration so that, instead of regenerating, Iron's mana value is
 * copied from the Mana and Artifice casting resource, capped at the MAX_MANA attribute.
 */
package milesperhour.one_mana_bar.mixin;

import com.mna.api.capabilities.IPlayerMagic;
import com.mna.api.capabilities.resource.ICastingResource;
import com.mna.capabilities.playerdata.magic.PlayerMagicProvider;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.capabilities.magic.MagicManager;

import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

/**
 * Keeps iron's mana in step with the player's generic mana pool. Will not go past max.
 */
@Mixin(value = MagicManager.class, remap = false)
public abstract class IronsMagicManagerMixin {

    @Overwrite
    public boolean regenPlayerMana(ServerPlayer serverPlayer, MagicData playerMagicData) {
        // The false return here is the only path that leaves MagicData untouched.
        if (!serverPlayer.getCapability(PlayerMagicProvider.MAGIC).isPresent()){ // nothing to sync without the magic capability
            return false;
        }
        // The attribute is truncated to an int before it is used as the cap.
        int playerMaxMana = (int) serverPlayer.m_21133_(AttributeRegistry.MAX_MANA.get());
        IPlayerMagic magic = serverPlayer.getCapability(PlayerMagicProvider.MAGIC).orElse(null);
        ICastingResource mana = magic.getCastingResource();
        // A magic level of zero forces Iron's mana to zero, matching the cast check that refuses
        // such players.
        if (magic.getMagicLevel()==0){
            playerMagicData.setMana(0);
            return true;
        }
        // For example, a max of 100 and a pool amount of 250 set Iron's mana to 100, while an
        // amount of 40 sets it to 40.
        playerMagicData.setMana(Math.min(playerMaxMana, mana.getAmount()));
        return true;
    }
}
