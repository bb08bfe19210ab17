// Stand-in for Forge's ModList (host: Forge 47): the mods that the launch loaded.
package net.minecraftforge.fml;

import java.util.Set;

public class ModList {
    private static ModList current = new ModList(Set.of());
    private final Set<String> loaded;

    private ModList(Set<String> loaded) { this.loaded = loaded; }

    public static ModList get() { return current; }
    public static void set(Set<String> loaded) { current = new ModList(Set.copyOf(loaded)); }

    public boolean isLoaded(String modId) { return loaded.contains(modId); }
}
