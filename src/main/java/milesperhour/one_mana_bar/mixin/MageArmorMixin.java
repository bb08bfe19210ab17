/*
 * Divides the value returned by DyeableMageArmor's damageItem by three when the
 * noTripleMageArmorDamage server option is enabled.
 */
package milesperhour.one_mana_bar.mixin;

import com.mna.items.armor.DyeableMageArmor;

import java.util.function.Consumer;

import milesperhour.one_mana_bar.config.ServerConfig;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = DyeableMageArmor.class,remap = false)
public abstract class MageArmorMixin {

    /**
     * Runs at return and replaces the method's result rather than changing its arguments.
     */
    @Inject(method = "damageItem",at = @At("RETURN"), cancellable = true)
    public <T extends LivingEntity> void damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken, CallbackInfoReturnable<Integer> cir) {
        if (ServerConfig.noTripleMageArmorDamage()){
            // Integer division rounds down, so 9 becomes 3, 7 becomes 2, and any value below 3
            // becomes 0.
            cir.setReturnValue(cir.getReturnValue()/3);
        }
    }

}
