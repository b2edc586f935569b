/*
 * Resolves PlaceholderAPI placeholders under the "repu" prefix by returning the matching static
 * text from Settings, answering "already_rep" even without a player.
 */
package dalritor.online.Utils;

import me.clip.placeholderapi.external.EZPlaceholderHook;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import dalritor.online.Main.playerRep;

public class Placeholder extends EZPlaceholderHook {

	private playerRep plugin;
	
	public Placeholder(Plugin plugin) {
		super(plugin, "repu");
		// The cast requires the passed plugin to be a playerRep instance, otherwise construction
		// throws ClassCastException.
		this.plugin = (playerRep)plugin;
	}
	
	@Override
	public String onPlaceholderRequest(Player p, String identifier) {
        if(identifier.equals("already_rep")) {
            return String.valueOf(Settings.already_rep);
        }
        // Every identifier below needs a non-null player and yields an empty string without one.
        if(p == null) {
            return "";
        }
        if(identifier.equals("check_msg")) {
	        return String.valueOf(Settings.check_msg);
        }
	    if(identifier.equals("not_online")) {
		    return String.valueOf(Settings.not_online);
	    }
	    if(identifier.equals("self_rep")) {
		    return String.valueOf(Settings.self_rep);
	    }
	    if(identifier.equals("send_negativ")) {
		    return String.valueOf(Settings.send_negativ);
	    }
	    if(identifier.equals("send_postiv")) {
		    return String.valueOf(Settings.send_postiv);
	    }
	    if(identifier.equals("syntax")) {
		    return String.valueOf(Settings.syntax);
	    }
	    // Null marks an unrecognised identifier.
	    return null;
	}

}
