// Replacement for Ars Nouveau's mana HUD: shown while the client player's Ars mana is not full.
package com.hollingsworth.arsnouveau.client.gui;

import com.hollingsworth.arsnouveau.api.mana.IManaCap;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;
import net.minecraft.client.Minecraft;

public class GuiManaHUD {
    public static boolean shouldDisplayBar() {
        Minecraft minecraft = Minecraft.getInstance();
        IManaCap mana = minecraft.player == null ? null : CapabilityRegistry.getMana(minecraft.player).orElse(null);
        return mana != null && mana.getCurrentMana() < mana.getMaxMana();
    }
}
