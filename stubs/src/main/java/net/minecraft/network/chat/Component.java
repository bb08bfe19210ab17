// Stand-in for Minecraft's chat Component (host: Minecraft 1.20.1).
package net.minecraft.network.chat;

public interface Component {
    /** The translation key or the literal text. */
    String text();

    static MutableComponent m_237115_(String key) { return new MutableComponent(key); }
    static MutableComponent m_237113_(String text) { return new MutableComponent(text); }
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(key, args); }
}
