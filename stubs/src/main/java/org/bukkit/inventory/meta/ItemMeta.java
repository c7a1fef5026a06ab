// Stand-in for Bukkit.
package org.bukkit.inventory.meta;

import java.util.List;

public record ItemMeta(List<String> getLore) {
    /**
     * An empty list counts as lore here, unlike Bukkit.
     */
    public boolean hasLore() {
        return getLore != null;
    }
}
