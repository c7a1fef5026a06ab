// Stand-in for Bukkit, with a console server.
package org.bukkit;

import java.io.PrintStream;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
    private static Bukkit server;
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private long ticks;

    public Bukkit() throws Exception {
        server = this;
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        ((Map<?, ?>) description.get("commands")).keySet().forEach(name -> commands.put((String) name, new Command()));
        var plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.init((String) description.get("name"));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(System.out, true, "UTF-8"));
        Bukkit server = new Bukkit();
        var in = new Scanner(System.in, "UTF-8");
        while (in.hasNextLine()) {
            server.run(in.nextLine());
        }
    }

    public static Bukkit getServer() {
        return server;
    }

    public static ConsoleCommandSender getConsoleSender() {
        // Each call makes a new console sender, unlike Bukkit, which returns the server's single
        // console sender.
        return new ConsoleCommandSender();
    }

    public static Command getPluginCommand(String name) {
        return server.commands.get(name);
    }

    public void run(String line) throws Exception {
        var words = line.trim().split(" +");
        var player = players.get(words.length > 1 ? words[1] : "");
        CommandSender sender = words[0].equals("as") ? player : getConsoleSender();
        if (sender instanceof Player) {
            words = Arrays.copyOfRange(words, 2, words.length);
        }
        var command = commands.get(words[0]);
        if (command != null) {
            command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
            return;
        }
        switch (words[0]) {
            case "join" -> players.put(words[1], new Player(words[1], List.of(words).subList(2, words.length), new PlayerInventory()));
            case "item" -> {
                var lore = line.trim().split(" +", 4);
                player.getInventory().put(Integer.parseInt(words[2]), new ItemStack(new ItemMeta(lore.length > 3 ? List.of(lore[3].split("\\|")) : null)));
            }
            case "hold" -> {
                for (var listener : listeners) {
                    for (var method : listener.getClass().getMethods()) {
                        if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == PlayerItemHeldEvent.class) {
                            method.invoke(listener, new PlayerItemHeldEvent(player, Integer.parseInt(words[2])));
                        }
                    }
                }
            }
            case "tick" -> {
                for (int n = words.length > 1 ? Integer.parseInt(words[1]) : 1; n > 0; n--) {
                    ticks++;
                    for (var task : new ArrayList<>(tasks.keySet())) {
                        if (tasks.remove(task, ticks)) {
                            task.run();
                        }
                    }
                }
            }
            default -> System.out.println("Unknown command");
        }
    }

    public Bukkit getPluginManager() {
        return this;
    }

    /**
     * The plugin argument is ignored here, while Bukkit ties the listener's handlers to that
     * plugin.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public void runTaskLater(Runnable task, long delay) {
        // Pending runs are keyed by the Runnable, so scheduling the same object again replaces its
        // earlier time, unlike Bukkit, which queues each call as its own task.
        tasks.put(task, ticks + Math.max(delay, 1));
    }
}
