/*
 * Sets up the mod when Forge constructs it. It hooks spell-cast handlers onto the Forge game event
 * bus for whichever of the two spell mods is present. It then registers the server and client
 * config specs with the loading context it was given.
 */
package milesperhour.one_mana_bar;

import milesperhour.one_mana_bar.config.ClientConfig;
import milesperhour.one_mana_bar.config.ServerConfig;
import milesperhour.one_mana_bar.event.ArsEventHandler;
import milesperhour.one_mana_bar.event.IronsEventHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(OneManaBar.MODID)
public class OneManaBar
{

    // Define mod id in a common place for everything to reference
    public static final String MODID = "one_mana_bar";
    public OneManaBar(FMLJavaModLoadingContext context)
    {
        IEventBus forgeBus = MinecraftForge.EVENT_BUS;

        // Each handler is attached only when its mod is loaded, so with neither mod installed no
        // cast listener exists and only the configs get registered.
        if (ModList.get().isLoaded("ars_nouveau")) {
            forgeBus.addListener(ArsEventHandler::onArsCast);
        }
        if (ModList.get().isLoaded("irons_spellbooks")) {
            forgeBus.addListener(IronsEventHandler::onIronsCast);
        }

        // Registration hands each spec to Forge, which then fires config events on the mod bus;
        // the config classes listen for those to refresh their values.
        context.registerConfig(ModConfig.Type.SERVER, ServerConfig.SPEC);
        context.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
    }
}
