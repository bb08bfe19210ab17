// Replacement for Curios' CuriosApi.
package top.theillusivec4.curios.api;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class CuriosApi {
    public static final Capability<ICuriosItemHandler> INVENTORY = new Capability<>("curios:inventory");

    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) { return entity.getCapability(INVENTORY); }

    /** The stacks in a player's curio slots. */
    public static class Inventory implements ICuriosItemHandler {
        public final List<ItemStack> stacks = new ArrayList<>();

        /**
         * Equipped here means only that some stack in the stacks list holds the item, whereas real
         * Curios looks through its curio slot handlers.
         */
        @Override public boolean isEquipped(Item item) { return stacks.stream().anyMatch(stack -> stack.m_41720_() == item); }
    }
}
