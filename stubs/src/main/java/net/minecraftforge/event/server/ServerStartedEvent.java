// Stand-in for Forge's ServerStartedEvent (host: Forge 47).
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

public class ServerStartedEvent extends Event {}
