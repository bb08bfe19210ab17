/*
 * Widens when Mana and Artifice's conditional HUD shows. A false result from shouldConditionalShow
 * becomes true if the HUD mode is ConditionalShow, a client player exists, and mainhandItem or
 * offhandItem is a casting item from a loaded irons_spellbooks or ars_nouveau mod.
 */
package milesperhour.one_mana_bar.mixin;

import com.hollingsworth.arsnouveau.api.item.ICasterTool;
import com.mna.ManaAndArtifice;
import com.mna.api.config.ClientConfigValues;
import com.mna.gui.HudOverlayRegistration;

import io.redspace.ironsspellbooks.item.CastingItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.fml.ModList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = HudOverlayRegistration.class, remap = false)
public abstract class HudOverlayRegistrationMixin {
    @Inject(method = "shouldConditionalShow", at = @At("RETURN"), cancellable = true)
    private static void shouldConditionalShow(CallbackInfoReturnable<Boolean> cir){
        // Only a false result is reconsidered, so this can add reasons to show the HUD but never
        // hide it.
        if(!cir.getReturnValue()){
            if (ClientConfigValues.ShowHudMode == ClientConfigValues.HudMode.ConditionalShow && ManaAndArtifice.instance.proxy.getClientPlayer() != null) {
                Item mainhandItem = ManaAndArtifice.instance.proxy.getClientPlayer().m_21205_().m_41720_();
                Item offhandItem = ManaAndArtifice.instance.proxy.getClientPlayer().m_21206_().m_41720_();

                // Each mod's item check runs only when ModList reports that mod as loaded.
                if (ModList.get().isLoaded("irons_spellbooks")) {
                    if (mainhandItem instanceof CastingItem || offhandItem instanceof CastingItem) {
                        cir.setReturnValue(true);
                    }
                }

                if (ModList.get().isLoaded("ars_nouveau")){
                    // isAssignableFrom on the item's runtime class matches any item class that
                    // implements ICasterTool, directly or through inheritance.
                    if(ICasterTool.class.isAssignableFrom(mainhandItem.getClass()) || ICasterTool.class.isAssignableFrom(offhandItem.getClass())){
                        cir.setReturnValue(true);
                    }
                }
            }
        }
    }
}
