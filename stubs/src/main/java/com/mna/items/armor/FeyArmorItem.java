// Replacement for Mana and Artifice's Fey faction's armor, which wears three times as fast.
package com.mna.items.armor;

import java.util.function.Consumer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

public class FeyArmorItem extends ArmorItem {
    public FeyArmorItem(EquipmentSlot slot) { super(slot); }

    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) { return amount * 3; }
}
