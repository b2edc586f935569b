/* Stand-in for Bukkit's PluginCommand (the server is a host, not rebuilt): a command from plugin.yml. */
package org.bukkit.command;

public class PluginCommand extends Command {

    public CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
