// Stand-in for Bukkit.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;

public record ItemStack(ItemMeta getItemMeta) {
}
