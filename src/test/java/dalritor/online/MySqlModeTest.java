/*
 * Runs MySQL mode against a local database named test after dropping its reputation table, then
 * checks the replies, the table rows and stats.yml. It then runs the first scheduled task by hand
 * and expects a new, valid connection. Last, it restarts with a wrong password and expects the
 * start-up error.
 */
package dalritor.online;

import static dalritor.online.ServerRun.run;
import static dalritor.online.ServerRun.uuid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.junit.Test;

import dalritor.online.Main.playerRep;
import dalritor.online.Utils.MySQL;

/**
 * MySQL mode against the MariaDB on this machine, in a JVM of its own (class Settings reads settings.yml once).
 */
public class MySqlModeTest {

    @Test
    public void votesGoIntoTheTableAndTheConnectionIsRenewed() throws Exception {
        Connection db = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/test", "root", "");
        db.createStatement().executeUpdate("DROP TABLE IF EXISTS reputation");
        ServerRun.fresh("settings.yml", "mysql: true\n", "MySQL.yml", "MySQL:\n  host: 127.0.0.1\n  password: ''\n  database: test\n");

        String out = run("join max rep.use", "join ned rep.use", "join oli rep.use", "max rep ned +", "max rep oli -", "max rep ned -",
                "oli rep ned +", "ned rep check");
        assertTrue(out.contains("[REPU] §eMySQl-Service §aactive\n"));
        assertTrue(out.contains("[max] §aReputation send! +\n[max] §aReputation send! -\n[max] §cYou have already reputate"));
        assertTrue(out.contains("[ned] §7Your reputation: 2 \n"));
        ResultSet rows = db.createStatement().executeQuery("SELECT UUID, rep FROM reputation ORDER BY rep");
        assertTrue(rows.next() && rows.getString(1).equals(uuid("oli")) && rows.getInt(2) == -1);
        // ned gets +1 from max and +1 from oli, making 2. max's second vote on ned is refused, so
        // only ned and oli have rows.
        assertTrue(rows.next() && rows.getString(1).equals(uuid("ned")) && rows.getInt(2) == 2);
        assertFalse(rows.next());
        // Voters are still listed in stats.yml in this mode, in vote order.
        assertEquals(Arrays.asList(uuid("max"), uuid("oli")), ServerRun.stats().getStringList(uuid("ned") + ".player"));

        Connection before = MySQL.con;
        // Running the task on the test thread does now what the timer would do later, so the swap
        // of MySQL.con can be checked at once.
        Bukkit.getServer().getScheduler().tasks.get(0).run();
        assertNotSame(before, MySQL.con);
        assertTrue(MySQL.con.isValid(1));

        playerRep.sqlConf.set("MySQL.password", "wrong");
        assertTrue(run().contains("[REPU] §Error while starting §eMySQl-Service §8(Access denied"));
    }
}
