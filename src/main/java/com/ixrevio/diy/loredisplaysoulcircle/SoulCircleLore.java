/*
 * Pairs a lore keyword, matched as a substring of item lore lines, with its image URL.
 */
package com.ixrevio.diy.loredisplaysoulcircle;

public class SoulCircleLore {
    private String lore;
    private String url;

    public SoulCircleLore(String lore, String url) {
        this.lore = lore;
        this.url = url;
    }

    public String getLore() {
        return lore;
    }

    public String getUrl() {
        return url;
    }
}
