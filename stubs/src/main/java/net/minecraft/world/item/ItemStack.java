// Stand-in for Minecraft's ItemStack (host: Minecraft 1.20.1).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count;
    /**
     * Kept apart from tag, so enchantments never show in tag; Minecraft stores them in the stack's
     * NBT.
     */
    private final Map<Enchantment, Integer> enchantments = new HashMap<>();
    /** The stack's NBT data, by key. */
    public final Map<String, Object> tag = new HashMap<>();

    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    /** getItem() */
    public Item m_41720_() { return count > 0 ? item : Items.AIR; }
    public int getCount() { return count; }
    /** shrink */
    public void m_41774_(int amount) { count -= amount; }
    /** isEnchanted() */
    public boolean m_41793_() { return !enchantments.isEmpty(); }
    public void enchant(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }
    public int getEnchantmentLevel(Enchantment enchantment) { return enchantments.getOrDefault(enchantment, 0); }
}
