package dalritor.online;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Test helper: the plug-in's folder under target/, and runs of the server stand-in on typed lines.
 */
class ServerRun {

    /**
     * A relative path, so it resolves against the JVM's working directory.
     */
    static final File folder = new File("plugins/PlayerReputation");

    /** Empties the folder, then writes the files given as name, text pairs. */
    static void fresh(String... files) throws IOException {
        folder.mkdirs();
        // Only files go; File.delete returns false on a non-empty subfolder.
        for (File file : folder.listFiles()) {
            file.delete();
        }
        // An odd number of arguments throws ArrayIndexOutOfBoundsException after the earlier files
        // are written.
        for (int i = 0; i < files.length; i += 2) {
            Files.write(new File(folder, files[i]).toPath(), files[i + 1].getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Starts the server, types these lines and returns all it printed. */
    static String run(String... lines) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // main's read loop ends when these lines run out.
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            // Every call runs main in the same JVM. Static state such as Bukkit.players and the
            // scheduler's tasks carries over between runs and tests.
            Server.main(new String[0]);
        } finally {
            // Restored even when main throws, so later output reaches the console again.
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    static String read(String file) throws IOException {
        return new String(Files.readAllBytes(new File(folder, file).toPath()), StandardCharsets.UTF_8);
    }

    static FileConfiguration stats() {
        return YamlConfiguration.loadConfiguration(new File(folder, "stats.yml"));
    }

    static String uuid(String player) {
        return Bukkit.getPlayer(player).getUniqueId().toString();
    }
}
