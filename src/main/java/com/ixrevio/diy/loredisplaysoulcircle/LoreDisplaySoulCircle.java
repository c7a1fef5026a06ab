/*
 * Displays an image near a player for each configured lore keyword found in the lore of the item
 * they switch to, using VexView image tags. Configuration supplies numbered display slots
 * (SoulCircle) and keyword-to-image pairs (LoreList), both loaded into static state that the
 * reload command rebuilds. On a held-slot change, the handler removes the player's previous tags
 * and stores a fresh random token. One second later it builds the new tags, but only if that token
 * is still the player's latest.
 */
package com.ixrevio.diy.loredisplaysoulcircle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import lk.vexview.api.VexViewAPI;
import lk.vexview.tag.TagDirection;
import lk.vexview.tag.components.VexImageTag;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public final class LoreDisplaySoulCircle extends JavaPlugin implements CommandExecutor, Listener {
    /**
     * Keyed 1..n in config key order; tags are placed by match count, so keys must stay contiguous
     * from 1.
     */
    public static HashMap<Integer,SoulCircle> soulCircles;
    /**
     * Ids of the tags currently shown to each player, kept so the next slot change can remove
     * them.
     */
    public static HashMap<UUID,List<Long>> playerTags = new HashMap<>();
    /**
     * Latest token per player; a delayed task only runs if its token still matches.
     */
    public static HashMap<UUID,UUID> isCancel = new HashMap<>();
    public static List<SoulCircleLore> soulCircleLores;
    public static TagDirection tagDirection;
    /**
     * Running tag id counter shared by all players; tag names are this value followed by " VIT".
     */
    public static long id = 154412;
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player){
            if(sender.hasPermission("LoreDisplaySoulCircle.use")){
                reload();
                sender.sendMessage("你已成功重载插件LDSC");
            }else {
                sender.sendMessage("你未含有重载权限");
            }
        }else if(sender instanceof ConsoleCommandSender){
            reload();
            sender.sendMessage("你已成功重载插件LDSC");
        }
        return true;
    }

    public void reload(){
        // The config is reloaded first so the three readers below see the new file.
        reloadConfig();
        readSoulCircleFromConfig();
        readSoulCircleLoreFromConfig();
        buildTagDirection();
    }

    @Override
    public void onEnable() {
        // Plugin startup logic
        Bukkit.getConsoleSender().sendMessage("=====LoreD");
        Bukkit.getPluginCommand("ldsc").setExecutor(this);
        getServer().getPluginManager().registerEvents(this,this);
        // Writes the bundled config if none exists, so the first reload has sections to read.
        saveDefaultConfig();
        reload();
    }
    public void buildTagDirection(){
        tagDirection = new TagDirection((float) getConfig().getDouble("ANGLE_X"),(float) getConfig().getDouble("ANGLE_Y"),(float) getConfig().getDouble("ANGLE_Z"),getConfig().getBoolean("FOR_PLAYER"),getConfig().getBoolean("PLAYER_CAN_SEE"));
    }

    @EventHandler
    public void onPlayerItemHeld(PlayerItemHeldEvent event){
        Player player = event.getPlayer();
        List<Long> tagIds = playerTags.get(event.getPlayer().getUniqueId());
        if(tagIds != null){
            tagIds.forEach(item -> {
                VexViewAPI.removePlayerTag(player,item+" VIT");
            });
            // Replaced with null rather than removed, which the null check above treats the same
            // way.
            playerTags.put(event.getPlayer().getUniqueId(),null);
        }
        UUID uuid = UUID.randomUUID();
        // A new token makes earlier pending tasks stale. Example: switches at tick 0 (token A) and
        // tick 5 (token B); at tick 20 the first task sees B and skips, so only the tick-5 task
        // builds tags.
        isCancel.put(player.getUniqueId(),uuid);
        ItemStack itemStack = event.getPlayer().getInventory().getItem(event.getNewSlot());
        // An empty slot still leaves the new token in place, so any pending task from an earlier
        // switch is cancelled.
        if(itemStack == null){
            return;
        }
        ItemMeta itemMeta = itemStack.getItemMeta();
        if(itemMeta != null){
            if(itemMeta.hasLore()){
                // The lore is captured now, so the delayed task uses the item as it was at switch
                // time.
                List<String> lore = itemStack.getItemMeta().getLore();
                new BukkitRunnable(){
                    @Override
                    public void run() {
                        if(uuid.equals(isCancel.get(player.getUniqueId()))){
                            buildAListFromLore(lore, event.getPlayer());
                        }
                    }
                }.runTaskLater(this,20);

            }
        }
    }

    @Override
    public void onDisable() {

    }


    public void readSoulCircleLoreFromConfig(){
        // Each LoreList key is itself the keyword, and its image URL is read from key.url.
        soulCircleLores = new ArrayList<>();
        ConfigurationSection configurationSection = getConfig().getConfigurationSection("LoreList");
        configurationSection.getKeys(false).forEach(item -> {
            String url = configurationSection.getString(item+".url");
            soulCircleLores.add(new SoulCircleLore(item,url));
        });
    }

    public void readSoulCircleFromConfig(){
        soulCircles = new HashMap<>();
        ConfigurationSection configurationSection = getConfig().getConfigurationSection("SoulCircle");
        // A one-element array lets the lambda advance the counter.
        final int[] i = {1};
        configurationSection.getKeys(false).forEach(item -> {
            double x = configurationSection.getDouble(item+".x");
            double y = configurationSection.getDouble(item+".y");
            double z = configurationSection.getDouble(item+".z");
            int width = configurationSection.getInt(item+".width");
            int height = configurationSection.getInt(item+".height");
            float xs = (float) configurationSection.getDouble(item+".xs");
            float ys = (float)configurationSection.getDouble(item+".ys");

            soulCircles.put(i[0], new SoulCircle(x,y,z,width,height,xs,ys));
            i[0]++;
        });
    }

    public static void buildAListFromLore(List<String> lore, Player player){
        List<VexImageTag> imageTags = new ArrayList<>();
        int[] i = {0};
        List<Long> tagIds = new ArrayList<>();
        // Every matching pair of lore line and keyword takes the next slot, so a line with two
        // keywords uses two slots. Example: 3 slots and 4 matches give slots 1–3 tags; the fourth
        // advances id but adds no tag.
        lore.forEach(line ->{
            soulCircleLores.forEach(item ->{
                if(line.contains(item.getLore())){
                    i[0]++;
                    if(i[0]<=soulCircles.size()){
                        SoulCircle soulCircle = soulCircles.get(i[0]);
                        imageTags.add(new VexImageTag(id+" VIT",soulCircle.getX(),soulCircle.getY(),soulCircle.getZ(),item.getUrl(),soulCircle.getWidth(),soulCircle.getHeight(),soulCircle.getXs(),soulCircle.getYs(),tagDirection));
                        tagIds.add(id);
                    }
                    id++;
                }
            });
        });
        // Ids are recorded before the tags are sent, so the next slot change can remove them.
        playerTags.put(player.getUniqueId(),tagIds);
        imageTags.forEach(item -> {
            VexViewAPI.addPlayerTag(player,item);
        });
    }
}
