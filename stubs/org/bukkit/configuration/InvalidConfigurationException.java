/* Stand-in for Bukkit's InvalidConfigurationException (the server API is a host's, not rebuilt): a file that is no YAML tree. */
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {

    public InvalidConfigurationException(Throwable cause) {
        super(cause);
    }
}
