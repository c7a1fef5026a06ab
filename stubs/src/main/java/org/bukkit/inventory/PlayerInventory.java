// Stand-in for Bukkit.
package org.bukkit.inventory;

import java.util.HashMap;

public class PlayerInventory extends HashMap<Integer, ItemStack> {
    public ItemStack getItem(int slot) {
        return get(slot);
    }
}
