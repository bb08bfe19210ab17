/*
 * Divides the value returned by BoneArmorItem's damageItem by three when the
 * noTripleFactionArmorDamage server option is enabled.
 */
package milesperhour.one_mana_bar.mixin;

import com.mna.items.armor.BoneArmorItem;

import java.util.function.Consumer;

import milesperhour.one_mana_bar.config.ServerConfig;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = BoneArmorItem.class,remap = false)
public abstract class UndeadArmorMixin{
    /**
     * Injected at return as a cancellable callback, so the original result is read and then
     * overridden.
     */
    @Inject(method = "damageItem",at = @At("RETURN"), cancellable = true)
    public <T extends LivingEntity> void damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken, CallbackInfoReturnable<Integer> cir) {
        if (ServerConfig.noTripleFactionArmorDamage()){
            // Integer division truncates, so a result of 5 becomes 1 and a result of 2 becomes 0.
            cir.setReturnValue(cir.getReturnValue()/3);
        }
    }
}
