// Stand-in for Minecraft's ResourceLocation (host: Minecraft 1.20.1).
package net.minecraft.resources;

public final class ResourceLocation {
    private final String id;

    /**
     * Unlike Minecraft, accepts invalid characters without throwing.
     */
    public ResourceLocation(String namespace, String path) { this.id = namespace + ":" + path; }

    @Override public boolean equals(Object o) { return o instanceof ResourceLocation r && r.id.equals(id); }
    @Override public int hashCode() { return id.hashCode(); }
    @Override public String toString() { return id; }
}
