/* Stand-in for Bukkit's YamlConfiguration (the server API is a host's, not rebuilt). */
package org.bukkit.configuration.file;

import java.io.File;

public class YamlConfiguration extends FileConfiguration {

    /** The file's configuration; an empty one when the file is not there. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (Exception exception) {
            if (file.exists()) {
                exception.printStackTrace();
            }
        }
        return config;
    }
}
