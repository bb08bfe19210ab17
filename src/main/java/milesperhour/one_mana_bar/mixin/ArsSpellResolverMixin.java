/*
 * Adds Mana and Artifice rules to the start of SpellResolver's canCast and enoughMana for player
 * casters with the MAGIC capability. canCast is forced to false, with a white no-magic message,
 * when magic level is 0. enoughMana is settled here only when the casting resource is Brimstone.
 * Any other resource, and every non-player, falls through to the original check.
 */
package milesperhour.one_mana_bar.mixin;

import com.hollingsworth.arsnouveau.api.spell.SpellResolver;
import com.hollingsworth.arsnouveau.common.util.PortUtil;
import com.mna.capabilities.playerdata.magic.PlayerMagicProvider;
import com.mna.capabilities.playerdata.magic.resources.Brimstone;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = SpellResolver.class, remap = false)
public abstract class ArsSpellResolverMixin implements Cloneable {
    /**
     * Calls SpellResolver's own getResolveCost on this resolver; that cost is compared against the
     * resource amount below.
     */
    @Shadow
    public abstract int getResolveCost();

    @Inject(method = "canCast", at = @At("HEAD"), cancellable = true)
    public void canCast(LivingEntity entity, CallbackInfoReturnable<Boolean> cir) {
        if (entity instanceof Player) {
            ((Player) entity).getCapability(PlayerMagicProvider.MAGIC).ifPresent(magic -> {
                if (magic.getMagicLevel() == 0) {
                    PortUtil.sendMessageNoSpam(entity, Component.m_237115_("item.mna.spell.no-magic").m_130940_(ChatFormatting.WHITE));
                    cir.setReturnValue(false);
                }
            });
        }
    }

    @Inject(method = "enoughMana", at = @At("HEAD"), cancellable = true)
    public void enoughMana(LivingEntity entity, CallbackInfoReturnable<Boolean> cir) {
        if(entity instanceof Player){
            ((Player) entity).getCapability(PlayerMagicProvider.MAGIC).ifPresent(magic -> {
                    if(magic.getCastingResource() instanceof Brimstone) {
                        // False needs both an amount below cost and f_19802_ above 0, so amount
                        // 10, cost 20 and f_19802_ 0 still yields true.
                        if (magic.getCastingResource().getAmount() < getResolveCost() && ((Player) entity).f_19802_ > 0) {
                            cir.setReturnValue(false);
                        }
                        else{
                            cir.setReturnValue(true);
                        }
                    }
            });
        }
    }
}
