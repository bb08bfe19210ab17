// Stand-in for Minecraft's Player (host: Minecraft 1.20.1).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    /** The system messages this player was sent, oldest first. */
    public final List<Component> messages = new ArrayList<>();

    protected Player(Level level) { super(level); }

    /** sendSystemMessage */
    public void m_213846_(Component message) { messages.add(message); }

    /** isCreative() */
    public abstract boolean m_7500_();
}
