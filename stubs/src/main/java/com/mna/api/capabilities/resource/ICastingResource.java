// Replacement for Mana and Artifice's ICastingResource.
package com.mna.api.capabilities.resource;

import java.util.Map;
import net.minecraft.world.entity.LivingEntity;

public interface ICastingResource {
    float getAmount();
    float getMaxAmount();
    void consume(LivingEntity caster, float amount);
    void restore(float amount);
    Map<String, Float> getModifiers();
    void addModifier(String name, float amount);
    void removeModifier(String name);
    Map<String, Float> getRegenerationModifiers();
    void addRegenerationModifier(String name, float amount);
    void removeRegenerationModifier(String name);
    boolean hungerAffectsRegenRate();
}
