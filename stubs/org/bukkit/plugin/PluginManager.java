/* Stand-in for Bukkit's PluginManager (the server is a host, not rebuilt). */
package org.bukkit.plugin;

import java.util.HashSet;
import java.util.Set;

public class PluginManager {

    /** Names of the enabled plug-ins. */
    public final Set<String> enabled = new HashSet<>();

    public boolean isPluginEnabled(String name) {
        return enabled.contains(name);
    }
}
