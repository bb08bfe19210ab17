// Stand-in for Minecraft's LivingEntity: equipment and attributes (host: Minecraft 1.20.1).
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ItemAttributeModifierEvent;

public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    public final Map<Attribute, Double> baseValues = new HashMap<>();
    /** Modifiers on the entity itself, by attribute and name. */
    public final Map<Attribute, Map<String, Double>> modifiers = new HashMap<>();

    protected LivingEntity(Level level) { super(level); }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    /** getMainHandItem */
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    /** getOffhandItem */
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }

    /**
     * getAttributeValue: the base value plus the entity's own modifiers and those that the equipped
     * stacks give in their slots, asked for through Forge's ItemAttributeModifierEvent as equipping an item does.
     */
    public double m_21133_(Attribute attribute) {
        double value = baseValues.getOrDefault(attribute, attribute.getDefaultValue());
        // Adds every modifier, while the game also multiplies for its other operations.
        for (double modifier : modifiers.getOrDefault(attribute, Map.of()).values()) value += modifier;
        for (Map.Entry<EquipmentSlot, ItemStack> slot : equipment.entrySet()) {
            ItemAttributeModifierEvent event = new ItemAttributeModifierEvent(slot.getValue(), slot.getKey());
            // Posted on every read, while the game posts it as equipment changes.
            MinecraftForge.EVENT_BUS.post(event);
            for (AttributeModifier modifier : event.getModifiers().getOrDefault(attribute, List.of())) {
                value += modifier.amount();
            }
        }
        return value;
    }
}
