/*
 * Checks file mode by running the server on typed lines through ServerRun, then reading its output
 * and the YAML files. setUp fills the folder once and the tests never empty it. Each test
 * therefore uses its own player names, and all of them share one stats.yml.
 */
package dalritor.online;

import static dalritor.online.ServerRun.run;
import static dalritor.online.ServerRun.stats;
import static dalritor.online.ServerRun.uuid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The /rep commands in file mode, through the plug-in as the server stand-in enables it. settings.yml holds one
 * edited message before the start.
 */
public class FileModeTest {

    @BeforeClass
    public static void setUp() throws Exception {
        ServerRun.fresh("settings.yml", "msg:\n  checkMessage: '&7%player%: %repu%'\n");
    }

    @Test
    public void startWritesTheFilesAndKeepsEditedSettings() throws Exception {
        run();
        String settings = ServerRun.read("settings.yml");
        assertTrue(settings.startsWith("# version-string: 2.0\n"));
        assertTrue(settings.contains("mysql: false"));
        // The edited checkMessage survives the start while the missing playerOffline is added, so
        // existing settings are merged rather than replaced.
        assertTrue(settings.contains("checkMessage: '&7%player%: %repu%'"));
        assertTrue(settings.contains("playerOffline: '&cThis player isn''t online!'"));
        assertTrue(ServerRun.read("MySQL.yml").contains("database: reputation"));
        assertTrue(new File(ServerRun.folder, "stats.yml").isFile());
    }

    @Test
    public void helpShowsTheAdminLinesOnlyWithRepAdmin() throws Exception {
        String out = run("join ann rep.use", "join bob rep.use rep.admin", "ann rep help", "ann rep", "ann rep a b c", "bob rep help");
        // split yields one more piece than there are matches, so 4 pieces means ann got the /rep
        // check line three times: from help, from bare rep and from rep with three arguments.
        assertEquals(4, out.split("\\[ann\\] §b/rep check").length);
        assertFalse(out.contains("[ann] §b/repset"));
        assertTrue(out.contains("[bob] §b/repset <player>"));
    }

    @Test
    public void votesChangeTheTargetsReputationAndRememberTheVoter() throws Exception {
        String out = run("join cat rep.use", "join dan", "join eve", "cat rep dan +", "cat rep eve -");
        assertTrue(out.contains("[cat] §aReputation send! +\n[cat] §aReputation send! -"));
        // Each target gets one vote, so dan ends at +1 and eve at -1, and dan's .player list holds
        // the UUID of the voter, cat.
        assertEquals(1, stats().getInt(uuid("dan") + ".rep"));
        assertEquals(-1, stats().getInt(uuid("eve") + ".rep"));
        assertEquals(Arrays.asList(uuid("cat")), stats().getStringList(uuid("dan") + ".player"));
    }

    @Test
    public void refusedVotesStoreNothing() throws Exception {
        String out = run("join fay rep.use", "join gus", "join hal", "join ivy", "quit ivy", "fay rep ivy +", "fay rep fay +",
                "fay rep gus x", "fay rep gus +", "fay rep gus -", "hal rep gus +", "hal rep help", "hal rep check");
        assertTrue(out.contains("[fay] §cThis player isn't online!\n[fay] §cYou can't reputate you're self!\n"
                + "[fay] §cUse: §9/rep <player> <+|->\n[fay] §aReputation send! +\n[fay] §cYou have already reputate this player!\n"));
        // hal lacks rep.use and gets no reply at all. fay's refused votes change nothing: ivy has
        // quit, fay votes for herself, x is not a sign, and the second vote on gus is refused even
        // with the other sign.
        assertFalse(out.contains("[hal]"));
        assertEquals(0, stats().getInt(uuid("fay") + ".rep"));
        assertEquals(1, stats().getInt(uuid("gus") + ".rep"));
        assertEquals(Arrays.asList(uuid("fay")), stats().getStringList(uuid("gus") + ".player"));
    }

    @Test
    public void checkShowsTheReputationInTheEditedMessage() throws Exception {
        // kim's vote leaves jon at -1, shown through the edited message with &7 turned into §7.
        assertTrue(run("join jon rep.use", "join kim rep.use", "kim rep jon -", "jon rep check").contains("[jon] §7jon: -1\n"));
    }
}
