/*
 * Keeps one static JDBC connection, opened with the host, port, database, user and password in
 * playerRep.sqlConf. The constructor opens it, createTable needs it open, and reConnetion closes
 * it and opens a new one.
 */
package dalritor.online.Utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import dalritor.online.Main.playerRep;

/**
 * The connection to the MySQL server named in MySQL.yml, where the reputation table lives.
 */
public class MySQL {

    public static Connection con;

    public MySQL() throws SQLException {
        connect();
    }

    private static void connect() throws SQLException {
        con = DriverManager.getConnection("jdbc:mysql://" + playerRep.sqlConf.getString("MySQL.host") + ":"
                        + playerRep.sqlConf.getInt("MySQL.port") + "/" + playerRep.sqlConf.getString("MySQL.database"),
                playerRep.sqlConf.getString("MySQL.user"), playerRep.sqlConf.getString("MySQL.password"));
    }

    public static void createTable() {
        try {
            con.prepareStatement("CREATE TABLE IF NOT EXISTS reputation (UUID VARCHAR(36) PRIMARY KEY, rep INT)").executeUpdate();
        } catch (SQLException exception) {
            exception.printStackTrace();
        }
    }

    public static void reConnetion() {
        try {
            // If close throws, connect is skipped and con keeps the old connection.
            con.close();
            connect();
        } catch (SQLException exception) {
            exception.printStackTrace();
        }
    }
}
