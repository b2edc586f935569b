/* Stand-in for Bukkit's Plugin (the server is a host, not rebuilt). */
package org.bukkit.plugin;

public interface Plugin {
}
