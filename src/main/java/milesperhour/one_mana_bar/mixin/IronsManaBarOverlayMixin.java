/*
 * Hides Iron's mana bar overlay unconditionally, so only the other mod's bar remains visible.
 */
package milesperhour.one_mana_bar.mixin;

import io.redspace.ironsspellbooks.gui.overlays.ManaBarOverlay;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(value = ManaBarOverlay.class ,remap = false)
public abstract class IronsManaBarOverlayMixin {
    /**
     * @reason remove bar.
     *
     */
    @Overwrite
    public static boolean shouldShowManaBar(Player player) {
        // The player argument is ignored, so the bar is hidden for everyone.
        return false;
    }
}
