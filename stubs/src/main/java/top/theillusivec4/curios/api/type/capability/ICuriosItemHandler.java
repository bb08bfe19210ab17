// Replacement for Curios' ICuriosItemHandler: what a player wears in its curio slots.
package top.theillusivec4.curios.api.type.capability;

import net.minecraft.world.item.Item;

public interface ICuriosItemHandler {
    /**
     * Only member here; Curios' interface declares many more.
     */
    boolean isEquipped(Item item);
}
