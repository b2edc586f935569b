/* Stand-in for PlaceholderAPI's EZPlaceholderHook (a plug-in no registry here serves): answers %identifier_...% once hooked. */
package me.clip.placeholderapi.external;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public abstract class EZPlaceholderHook {

    private final String identifier;

    public EZPlaceholderHook(Plugin plugin, String identifier) {
        this.identifier = identifier;
    }

    public abstract String onPlaceholderRequest(Player player, String identifier);

    public boolean hook() {
        PlaceholderAPI.hooks.put(identifier, this);
        return true;
    }
}
