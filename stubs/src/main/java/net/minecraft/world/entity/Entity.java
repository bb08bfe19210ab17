// Stand-in for Minecraft's Entity, with Forge's capability lookup (host: Minecraft 1.20.1, Forge 47).
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public abstract class Entity {
    /** invulnerableTime */
    public int f_19802_;
    private final Level level;
    private final Map<Capability<?>, Object> capabilities = new HashMap<>();

    protected Entity(Level level) { this.level = level; }

    /** level() */
    public Level m_9236_() { return level; }

    /** Attaches data as a capability provider does in AttachCapabilitiesEvent. */
    public <T> void attach(Capability<T> capability, T data) { capabilities.put(capability, data); }

    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> capability) { return LazyOptional.ofNullable((T) capabilities.get(capability)); }
}
