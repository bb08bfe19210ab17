// Stand-in for Minecraft's AttributeModifier (host: Minecraft 1.20.1).
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public record AttributeModifier(UUID id, String name, double amount, Operation operation) {
    /**
     * The game also has two multiplying operations.
     */
    public enum Operation { ADDITION }
}
