/*
 * Stand-in for the Minecraft server, a host that is not rebuilt. Its main loads the plug-in that plugin.yml
 * names, enables PlaceholderAPI's stand-in and then the plug-in, and reads lines from standard input until
 * they end: "join NAME [PERMISSION...]", "quit NAME", "NAME COMMAND [ARGS...]" and "papi NAME TEXT".
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, PluginCommand> commands = new HashMap<>();

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /**
     * Bukkit's Server is an interface with no main. Here each call makes a new plug-in object,
     * while players, hooks, enabled names and scheduled tasks carry over from earlier calls.
     */
    public static void main(String[] args) throws Exception {
        Server server = Bukkit.getServer();
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            server.commands.put((String) name, new PluginCommand());
        }
        Bukkit.getPluginManager().enabled.add("PlaceholderAPI");
        try {
            ((JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance()).onEnable();
            // The plug-in counts as enabled only after onEnable returns, whereas Bukkit marks a
            // plug-in enabled before calling onEnable.
            Bukkit.getPluginManager().enabled.add((String) description.get("name"));
        } catch (Throwable exception) {
            System.out.println("Error occurred while enabling " + description.get("name"));
            exception.printStackTrace(System.out);
        }

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            String[] words = line.split("\\s+");
            try {
                if (words[0].equals("join")) {
                    Bukkit.players.put(words[1].toLowerCase(), new Player(words[1], Arrays.asList(words).subList(2, words.length)));
                } else if (words[0].equals("quit")) {
                    Bukkit.players.remove(words[1].toLowerCase()).online = false;
                } else if (words[0].equals("papi")) {
                    System.out.println(PlaceholderAPI.setPlaceholders(Bukkit.getPlayer(words[1]), line.split("\\s+", 3)[2]));
                } else {
                    Player player = Bukkit.getPlayer(words[0]);
                    if (player == null) {
                        System.out.println(words[0] + " is not online");
                    } else {
                        PluginCommand command = server.getPluginCommand(words[1]);
                        command.executor.onCommand(player, command, words[1], Arrays.copyOfRange(words, 2, words.length));
                    }
                }
            } catch (RuntimeException exception) {
                System.out.println("Could not run \"" + line + "\": " + exception);
            }
        }
    }
}
