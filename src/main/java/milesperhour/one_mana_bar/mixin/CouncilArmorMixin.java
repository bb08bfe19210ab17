/*
 * When the server option is set, cuts the value returned by CouncilArmorItem.damageItem to a
 * third, after the original method has already computed it.
 */
package milesperhour.one_mana_bar.mixin;

import com.mna.items.armor.CouncilArmorItem;

import java.util.function.Consumer;

import milesperhour.one_mana_bar.config.ServerConfig;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = CouncilArmorItem.class, remap = false)
public abstract class CouncilArmorMixin {
    /**
     * Reduces the damage taken by the armor by a factor of 3 if set in server configs.
     */
    @Inject(method = "damageItem", at = @At("RETURN"), cancellable = true)
    public <T extends LivingEntity> void damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken, CallbackInfoReturnable<Integer> cir) {
        // Integer division rounds down, so 7 becomes 2 and anything below 3 becomes 0; with the
        // option off, the original value is returned untouched.
        if(ServerConfig.noTripleFactionArmorDamage()) cir.setReturnValue(cir.getReturnValue() / 3);
    }
}
