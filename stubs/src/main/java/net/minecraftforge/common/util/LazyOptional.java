// Stand-in for Forge's LazyOptional (host: Forge 47).
package net.minecraftforge.common.util;

import java.util.function.Consumer;

/**
 * Wraps a value directly, without Forge's lazy supplier or invalidation.
 */
public final class LazyOptional<T> {
    private final T value;

    private LazyOptional(T value) { this.value = value; }

    public static <T> LazyOptional<T> ofNullable(T value) { return new LazyOptional<>(value); }

    public boolean isPresent() { return value != null; }
    public T orElse(T other) { return value != null ? value : other; }
    public void ifPresent(Consumer<? super T> consumer) { if (value != null) consumer.accept(value); }
}
