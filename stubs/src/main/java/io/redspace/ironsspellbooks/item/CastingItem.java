// Replacement for Iron's Spells' CastingItem (a staff or spell book that casts).
package io.redspace.ironsspellbooks.item;

import net.minecraft.world.item.Item;

public class CastingItem extends Item {}
