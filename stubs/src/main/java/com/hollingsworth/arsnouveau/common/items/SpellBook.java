// Replacement for Ars Nouveau's SpellBook: casts its spell on use, opens its menus on key presses.
package com.hollingsworth.arsnouveau.common.items;

import com.hollingsworth.arsnouveau.api.item.ICasterTool;
import com.hollingsworth.arsnouveau.api.item.IRadialProvider;
import com.hollingsworth.arsnouveau.common.crafting.recipes.IDyeable;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import software.bernie.geckolib.animatable.GeoItem;

public class SpellBook extends ModItem implements GeoItem, ICasterTool, IDyeable, IRadialProvider {
    /** The screen that the last key press opened, if any. */
    public String openScreen;

    public void onOpenBookMenuKeyPressed(ItemStack stack, Player player) { openScreen = "book_menu"; }

    public void onRadialKeyPressed(ItemStack stack, Player player) { openScreen = "radial_menu"; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return getSpellCaster(player.m_21120_(hand)).castSpell(level, player, hand, Component.m_237115_("ars_nouveau.invalid_spell"));
    }
}
