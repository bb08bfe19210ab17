/*
 * Blocks spell book use by players whose Mana and Artifice magic level is 0, by injecting at the
 * head of three SpellBook methods. The two key handlers send the no-magic message and cancel, so
 * the original bodies never run. use instead supplies its own return value, which also skips the
 * original. Players without the MAGIC capability, or with a nonzero level, reach the original code
 * unchanged.
 */
package milesperhour.one_mana_bar.mixin;

import com.hollingsworth.arsnouveau.api.item.ICasterTool;
import com.hollingsworth.arsnouveau.api.item.IRadialProvider;
import com.hollingsworth.arsnouveau.api.spell.ISpellCaster;
import com.hollingsworth.arsnouveau.common.crafting.recipes.IDyeable;
import com.hollingsworth.arsnouveau.common.items.ModItem;
import com.hollingsworth.arsnouveau.common.items.SpellBook;
import com.hollingsworth.arsnouveau.common.util.PortUtil;
import com.mna.capabilities.playerdata.magic.PlayerMagicProvider;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import software.bernie.geckolib.animatable.GeoItem;

/**
 * Extending ModItem and implementing SpellBook's interfaces lets this.getSpellCaster compile; at
 * run time this is the SpellBook itself.
 */
@Mixin(value = SpellBook.class, remap = false)
public abstract class ArsSpellBookMixin extends ModItem implements GeoItem, ICasterTool, IDyeable, IRadialProvider {
    @Inject(method = "onOpenBookMenuKeyPressed", at = @At("HEAD"), cancellable = true)
    public void onOpenBookMenuKeyPressed(ItemStack stack, Player player, CallbackInfo ci) {
        // The isPresent check keeps the orElse(null) on the next line from returning null.
        if (player.getCapability(PlayerMagicProvider.MAGIC).isPresent()) {
            if (player.getCapability(PlayerMagicProvider.MAGIC).orElse(null).getMagicLevel() == 0) {
                PortUtil.sendMessageNoSpam(player, Component.m_237115_("item.mna.spell.no-magic"));
                ci.cancel();
            }
        }
    }

    @Inject(method = "onRadialKeyPressed", at = @At("HEAD"), cancellable = true)
    public void onRadialKeyPressed(ItemStack stack, Player player, CallbackInfo ci) {
        if (player.getCapability(PlayerMagicProvider.MAGIC).isPresent()) {
            if (player.getCapability(PlayerMagicProvider.MAGIC).orElse(null).getMagicLevel() == 0) {
                PortUtil.sendMessageNoSpam(player, Component.m_237115_("item.mna.spell.no-magic"));
                ci.cancel();
            }
        }
    }

    /**
     * remap is turned back on because use overrides a Minecraft item method, unlike the two key
     * handlers, which stay unmapped under the class-level remap = false.
     */
    @Inject(method = "use", at = @At("HEAD"), cancellable = true, remap = true)
    public void use(Level worldIn, Player playerIn, InteractionHand handIn, CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir) {
        if (playerIn.getCapability(PlayerMagicProvider.MAGIC).isPresent()) {
            if (playerIn.getCapability(PlayerMagicProvider.MAGIC).orElse(null).getMagicLevel() == 0) {
                ItemStack stack = playerIn.m_21120_(handIn);
                ISpellCaster caster = this.getSpellCaster(stack);

                // Setting the return value cancels the callback, so the player gets whatever the
                // held stack's caster returns from castSpell given the no-magic message.
                cir.setReturnValue(caster.castSpell(worldIn, playerIn, handIn, Component.m_237115_("item.mna.spell.no-magic")));
            }
        }
    }
}
