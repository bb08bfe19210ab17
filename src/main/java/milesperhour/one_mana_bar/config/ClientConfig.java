/*
 * Builds a client config spec with no settings defined and listens on the mod bus for config
 * events, routing them to a bake step that reads nothing.
 */
package milesperhour.one_mana_bar.config;

import milesperhour.one_mana_bar.OneManaBar;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = OneManaBar.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    @SubscribeEvent
    public static void onModConfigEvent(final ModConfigEvent configEvent) {
        // The reference comparison singles out events for this class's own spec, since events for
        // the server spec reach this listener as well.
        if (configEvent.getConfig().getSpec() == SPEC) {
            bakeConfig();
        }
    }

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        bakeConfig();
    }

    private static void bakeConfig() {
        //nothing lol
    }
}
