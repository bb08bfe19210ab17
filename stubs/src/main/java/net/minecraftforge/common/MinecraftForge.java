// Stand-in for Forge's MinecraftForge (host: Forge 47); the stand-in loader gives each launch a new bus.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /**
     * Not final, unlike Forge, so each launch can put in a new bus.
     */
    public static IEventBus EVENT_BUS = new EventBus();
}
