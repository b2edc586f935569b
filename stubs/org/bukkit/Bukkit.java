/* Stand-in for the Bukkit server API (the Minecraft server is a host, not rebuilt): the members the plug-in calls. */
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    /** Online players, by name in lower case. */
    public static final Map<String, Player> players = new HashMap<>();
    private static final Server server = new Server();
    private static final PluginManager pluginManager = new PluginManager();
    private static final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println(message);
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public static Server getServer() {
        return server;
    }

    public static Player getPlayer(String name) {
        // Exact name only in this stub; Bukkit also matches a name's beginning.
        return players.get(name.toLowerCase());
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static CommandSender getConsoleSender() {
        return console;
    }
}
