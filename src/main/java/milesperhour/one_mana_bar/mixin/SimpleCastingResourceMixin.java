/*
 * Makes every SimpleCastingResource report whether hunger affects its regeneration from a server
 * config flag instead of its own behaviour.
 */
package milesperhour.one_mana_bar.mixin;

import com.mna.api.capabilities.resource.ICastingResource;
import com.mna.api.capabilities.resource.SimpleCastingResource;

import milesperhour.one_mana_bar.config.ServerConfig;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = SimpleCastingResource.class, remap = false)
public abstract class SimpleCastingResourceMixin implements ICastingResource {
    @Override
    public boolean hungerAffectsRegenRate() {
        // When staticRegenRate is true, hunger does not affect the regeneration rate.
        return !ServerConfig.staticRegenRate;
    }
}
