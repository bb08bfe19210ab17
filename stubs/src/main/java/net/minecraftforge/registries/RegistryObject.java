// Stand-in for Forge's RegistryObject (host: Forge 47): a registered entry, made on first use.
package net.minecraftforge.registries;

import java.util.function.Supplier;

public final class RegistryObject<T> implements Supplier<T> {
    private final Supplier<? extends T> factory;
    private T value;

    private RegistryObject(Supplier<? extends T> factory) { this.factory = factory; }

    public static <T> RegistryObject<T> of(Supplier<? extends T> factory) { return new RegistryObject<>(factory); }

    @Override
    public synchronized T get() {
        // Built from the factory on first call here, where Forge's throws until registered.
        if (value == null) value = factory.get();
        return value;
    }
}
