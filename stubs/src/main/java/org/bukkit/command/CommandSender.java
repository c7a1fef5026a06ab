// Stand-in for Bukkit.
package org.bukkit.command;

public interface CommandSender {
    default void sendMessage(String message) {
        System.out.println(message);
    }

    /**
     * Every sender passes every permission check here unless it overrides this method, unlike
     * Bukkit, where the result depends on the sender.
     */
    default boolean hasPermission(String permission) {
        return true;
    }
}
