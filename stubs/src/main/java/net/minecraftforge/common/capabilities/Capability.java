// Stand-in for Forge's Capability (host: Forge 47): a key for the data attached to an entity.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
    private final String name;

    public Capability(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
