// Replacement for Mana and Artifice's SimpleCastingResource: the plain Mana resource.
package com.mna.api.capabilities.resource;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.LivingEntity;

public class SimpleCastingResource implements ICastingResource {
    private final float baseMax;
    private float amount;
    private final Map<String, Float> modifiers = new HashMap<>();
    private final Map<String, Float> regenerationModifiers = new HashMap<>();

    /** Starts full. */
    public SimpleCastingResource(float baseMax) { this.baseMax = baseMax; this.amount = baseMax; }

    @Override public float getAmount() { return amount; }
    public void setAmount(float amount) { this.amount = Math.max(0, Math.min(getMaxAmount(), amount)); }
    @Override public float getMaxAmount() { return baseMax + (float) modifiers.values().stream().mapToDouble(Float::doubleValue).sum(); }
    @Override public void consume(LivingEntity caster, float amount) { setAmount(this.amount - amount); }
    @Override public void restore(float amount) { setAmount(this.amount + amount); }
    @Override public Map<String, Float> getModifiers() { return modifiers; }
    @Override public void addModifier(String name, float amount) { modifiers.put(name, amount); }
    @Override public void removeModifier(String name) { modifiers.remove(name); }
    @Override public Map<String, Float> getRegenerationModifiers() { return regenerationModifiers; }
    @Override public void addRegenerationModifier(String name, float amount) { regenerationModifiers.put(name, amount); }
    @Override public void removeRegenerationModifier(String name) { regenerationModifiers.remove(name); }
    @Override public boolean hungerAffectsRegenRate() { return true; }
}
