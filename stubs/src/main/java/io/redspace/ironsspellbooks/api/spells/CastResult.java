// Replacement for Iron's Spells' CastResult.
package io.redspace.ironsspellbooks.api.spells;

import net.minecraft.network.chat.Component;

public class CastResult {
    public enum Type { SUCCESS, FAILURE }

    public final Type type;
    public final Component message;

    public CastResult(Type type, Component message) { this.type = type; this.message = message; }
    public CastResult(Type type) { this(type, null); }

    public boolean isSuccess() { return type == Type.SUCCESS; }
}
