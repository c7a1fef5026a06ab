// Stand-in for VexView: prints tags.
package lk.vexview.api;

import lk.vexview.tag.components.VexImageTag;
import org.bukkit.entity.Player;

public class VexViewAPI {
    public static void addPlayerTag(Player player, VexImageTag tag) {
        System.out.println(player.getName() + " + " + tag);
    }

    public static void removePlayerTag(Player player, String name) {
        System.out.println(player.getName() + " - " + name);
    }
}
