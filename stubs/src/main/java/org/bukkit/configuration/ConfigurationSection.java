// Stand-in for Bukkit.
package org.bukkit.configuration;

import java.util.*;

public class ConfigurationSection {
    private final Map<String, Object> map = new LinkedHashMap<>();

    public ConfigurationSection(Map<?, ?> map) {
        map.forEach((key, value) -> this.map.put(String.valueOf(key), value));
    }

    private Object get(String path) {
        var keys = path.split("\\.", 2);
        return keys.length < 2 ? map.get(path) : getConfigurationSection(keys[0]).get(keys[1]);
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map<?, ?> map ? new ConfigurationSection(map) : null;
    }

    public Set<String> getKeys(boolean deep) {
        return map.keySet();
    }

    public String getString(String path) {
        return (String) get(path);
    }

    /**
     * A missing path fails here on unboxing, while Bukkit returns 0; getInt and getBoolean behave
     * the same way.
     */
    public double getDouble(String path) {
        return ((Number) get(path)).doubleValue();
    }

    public int getInt(String path) {
        return ((Number) get(path)).intValue();
    }

    public boolean getBoolean(String path) {
        return (Boolean) get(path);
    }
}
