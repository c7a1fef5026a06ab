// Stand-in for Bukkit.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public record Player(String getName, List<String> permissions, PlayerInventory getInventory) implements CommandSender {
    public UUID getUniqueId() {
        // The UUID is derived from the name here, unlike Bukkit's account UUID.
        return UUID.nameUUIDFromBytes(getName.getBytes());
    }

    public void sendMessage(String message) {
        System.out.println("[" + getName + "] " + message);
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }
}
