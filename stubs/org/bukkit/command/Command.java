/* Stand-in for Bukkit's Command (the server is a host, not rebuilt). */
package org.bukkit.command;

public abstract class Command {
}
