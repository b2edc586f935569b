/*
 * Plugin entry point that keeps three YAML files under plugins/PlayerReputation as shared static
 * configs: settings, stats (scores and voter lists) and MySQL connection details. The static
 * fields load the files when the class loads, before onEnable. onEnable then writes defaults,
 * reloads from disk, optionally opens MySQL and schedules reconnects, hooks placeholders and
 * registers the /rep executor. Other classes read and write these configs and call saveFiles and
 * loadCONF to stay in step with the disk.
 */
package dalritor.online.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import dalritor.online.Commands.rep;
import dalritor.online.Utils.MySQL;
import dalritor.online.Utils.Placeholder;
import dalritor.online.Utils.Settings;

public class playerRep extends JavaPlugin {


    private MySQL sql;

    static File settingsFile = new File("plugins/PlayerReputation", "settings.yml");
    public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(settingsFile);


    //  Stats.yml
    static File statsFile = new File("plugins/PlayerReputation", "stats.yml");
    public static FileConfiguration repu = YamlConfiguration.loadConfiguration(statsFile);

    //  MySQL.yml
    static File mysqlFile = new File("plugins/PlayerReputation", "MySQL.yml");
    public static FileConfiguration sqlConf = YamlConfiguration.loadConfiguration(mysqlFile);


    @Override
    public void onEnable() {

        // Files & Settings
        setupSettings();
        // Reloads after setupSettings so the in-memory configs match what was just saved.
        loadCONF();


        // Runs even with MySQL off, so MySQL.yml always gets its host, port, user, password and
        // database keys.
        setupMySQL();

        if (cfg.getBoolean("mysql")) {
            StartMySQL();
            MySQL.createTable();
            getMySQL();
            MySQlReconnent();
        }


        // Hooks the %repu_...% placeholders in when PlaceholderAPI is there.
        if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            new Placeholder(this).hook();
        }
        // Commands
        this.getCommand("rep").setExecutor(new rep());

    }

    private void setupMySQL() {
        sqlConf.addDefault("MySQL.host", "localhost");
        sqlConf.addDefault("MySQL.port", 3306);
        sqlConf.addDefault("MySQL.user", "root");
        sqlConf.addDefault("MySQL.password", "password");
        sqlConf.addDefault("MySQL.database", "reputation");

        sqlConf.options().copyDefaults(true);
        saveFiles();
    }

    public MySQL getMySQL() {
        return this.sql;
    }


    private void StartMySQL() {

        // Settings.mysql is fixed once, when class Settings is first loaded, and can disagree with cfg if
        // settings change later.
        if (Settings.mysql) {

            try {
                // A failing constructor is only logged to the console, leaving sql null.
                this.sql = new MySQL();
                Bukkit.getConsoleSender().sendMessage("[REPU] §eMySQl-Service §aactive");

            } catch (Exception exception) {
                Bukkit.getConsoleSender().sendMessage("[REPU] §Error while starting §eMySQl-Service §8(" + exception.getMessage() + ")§c!");

            }
        } else {
            Bukkit.getConsoleSender().sendMessage("[REPU] §eMySQl-Service §cdeactive!");

        }

    }

    private void MySQlReconnent() {
        // Delay and period are in server ticks: at the normal 20 ticks per second, the first
        // reconnect comes after 30 minutes and then every 20 minutes, run off the main thread.
        getServer().getScheduler().scheduleAsyncRepeatingTask(this, new Runnable() {
            @Override
            public void run() {
                MySQL.reConnetion();
                Bukkit.getConsoleSender().sendMessage("[REPU] §eMySQl-Service §areconnetet");
            }
        }, 36000, 24000);
    }


    /**
     * Adds default keys and messages, copies them into cfg only where a key is missing, and saves,
     * so a fresh install gets a full settings.yml while existing values are kept.
     */
    public static void setupSettings() {
        cfg.options().header("version-string: 2.0");
        cfg.options().copyHeader(true);

        cfg.addDefault("mysql", false);

        cfg.addDefault("# MySQL will follow soon! ", null);

        cfg.addDefault("msg.checkMessage", "&7Your reputation: %repu% ");

        cfg.createSection("# Use %repu% for shwoing the reputation & use %player% for players name! (only at msg.checkMessage)");

        cfg.addDefault("msg.playerOffline", "&cThis player isn't online!");

        cfg.addDefault("msg.already_rep", "&cYou have already reputate this player!");

        cfg.addDefault("msg.syntax", "&cUse: &9/rep <player> <+|->");
        cfg.addDefault("msg.self_rep", "&cYou can't reputate you're self!");

        cfg.addDefault("msg.send_postiv", "&aReputation send! +");
        cfg.addDefault("msg.send_negativ", "&aReputation send! -");


        cfg.options().copyDefaults(true);
        saveFiles();

    }


    /**
     * Writes all three files on every call, so a vote also rewrites settings.yml and MySQL.yml; an
     * IOException is printed and swallowed.
     */
    public static void saveFiles() {
        try {
            cfg.save(settingsFile);
            repu.save(statsFile);
            sqlConf.save(mysqlFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the in-memory contents of all three configs with what is on disk, discarding
     * unsaved changes; getRep calls this before every file-mode read.
     */
    public static void loadCONF() {
        try {
            cfg.load(settingsFile);
            repu.load(statsFile);
            sqlConf.load(mysqlFile);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }

}
