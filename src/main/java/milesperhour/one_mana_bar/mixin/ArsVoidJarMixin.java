/*
 * Replaces VoidJar.preConsume so that voiding items refills the player's Mana and Artifice casting
 * resource; the jar and voided stacks are not touched.
 */
package milesperhour.one_mana_bar.mixin;

import com.hollingsworth.arsnouveau.common.items.VoidJar;
import com.mna.capabilities.playerdata.magic.PlayerMagicProvider;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(value = VoidJar.class, remap = false)
public abstract class ArsVoidJarMixin {
    /**
     * @reason Restores 5 of the player's casting resource per voided item.
     */
    @Overwrite
    public void preConsume(Player player, ItemStack jar, ItemStack voided, int amount) {
        player.getCapability(PlayerMagicProvider.MAGIC).ifPresent(magic -> {
            // Restores five per item, so voiding 12 items restores 60; players without the
            // capability gain nothing.
            magic.getCastingResource().restore(5 * amount);
        });
    }
}
