package milesperhour.one_mana_bar.mixin;

import com.hollingsworth.arsnouveau.client.gui.GuiManaHUD;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

/**
 * Hides the Ars Nouveau mana bar so that only the Mana and Artifice bar is shown.
 */
@Mixin(value = GuiManaHUD.class, remap = false)
public abstract class ArsManaHudMixin {
    /**
     * @reason Never displays the Ars Nouveau mana bar.
     */
    @Overwrite
    public static boolean shouldDisplayBar() {
        return false;
    }
}
