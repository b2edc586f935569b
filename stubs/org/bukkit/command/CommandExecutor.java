/* Stand-in for Bukkit's CommandExecutor (the server is a host, not rebuilt). */
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
