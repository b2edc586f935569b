/* Stand-in for Bukkit's CommandSender (the server is a host, not rebuilt). */
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    boolean hasPermission(String permission);
}
