/*
 * Starts from an empty folder, so the plug-in's default messages apply, and prints the %repu_...%
 * placeholders through PlaceholderAPI.setPlaceholders. Each known name gives its message, %repu%
 * inside check_msg stays unreplaced, and the unknown %repu_x% is left as written.
 */
package dalritor.online;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The %repu_...% placeholders, with the settings of a first start.
 */
public class PlaceholderTest {

    @Test
    public void placeholdersGiveTheSettingsMessages() throws Exception {
        ServerRun.fresh();
        String out = ServerRun.run("join lee", "papi lee %repu_check_msg%|%repu_already_rep%|%repu_not_online%|%repu_self_rep%"
                + "|%repu_send_postiv%|%repu_send_negativ%|%repu_syntax%|%repu_x%");
        assertTrue(out.contains("§7Your reputation: %repu% |§cYou have already reputate this player!|§cThis player isn't online!"
                + "|§cYou can't reputate you're self!|§aReputation send! +|§aReputation send! -|§cUse: §9/rep <player> <+|->|%repu_x%\n"));
    }
}
