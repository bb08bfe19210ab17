// Replacement for Ars Nouveau's SpellCaster: the spell held in a caster stack.
package com.hollingsworth.arsnouveau.api.spell;

import com.hollingsworth.arsnouveau.api.event.SpellCastEvent;
import com.hollingsworth.arsnouveau.common.util.PortUtil;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;

public class SpellCaster implements ISpellCaster {
    private final ItemStack stack;

    public SpellCaster(ItemStack stack) { this.stack = stack; }

    public Spell getSpell() { return (Spell) stack.tag.getOrDefault("spell", new Spell()); }
    public void setSpell(Spell spell) { stack.tag.put("spell", spell); }

    /** An empty spell sends the invalid message; otherwise the resolver must allow the cast and the cast event must not be cancelled. */
    @Override
    public InteractionResultHolder<ItemStack> castSpell(Level level, LivingEntity entity, InteractionHand hand, Component invalidMessage) {
        Spell spell = getSpell();
        if (spell.isEmpty()) {
            PortUtil.sendMessageNoSpam(entity, invalidMessage);
            return InteractionResultHolder.fail(stack);
        }
        if (!new SpellResolver(spell).canCast(entity) || MinecraftForge.EVENT_BUS.post(new SpellCastEvent(entity, spell))) {
            return InteractionResultHolder.fail(stack);
        }
        // Unlike Ars Nouveau, this stub spends no mana and resolves no effect before returning.
        return InteractionResultHolder.consume(stack);
    }
}
