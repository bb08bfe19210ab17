// Stand-in for Minecraft's MutableComponent (host: Minecraft 1.20.1).
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    public final Object[] args;
    public final List<ChatFormatting> style = new ArrayList<>();

    MutableComponent(String text, Object... args) { this.text = text; this.args = args; }

    public MutableComponent m_130940_(ChatFormatting format) { style.add(format); return this; }
    @Override public String text() { return text; }
    /**
     * Gives the bare key or text, unlike Minecraft's debug form.
     */
    @Override public String toString() { return text; }
}
