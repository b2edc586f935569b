/*
 * Stand-in for Bukkit's FileConfiguration (the server API is a host's, not rebuilt): a tree of maps whose
 * paths split on ".", read and written as YAML by SnakeYAML.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

@SuppressWarnings("unchecked")
public class FileConfiguration {

    private Map<Object, Object> root = new LinkedHashMap<>();
    private final Map<Object, Object> defaults = new LinkedHashMap<>();
    private final Options options = new Options();

    /** What save writes beside the values: the header as "#" lines, and the defaults under what is set. */
    public static class Options {
        private String header;
        /**
         * Starts false, so save writes no header until copyHeader(true) is called; Bukkit's option
         * starts true.
         */
        private boolean copyHeader;
        private boolean copyDefaults;

        public Options header(String header) {
            this.header = header;
            return this;
        }

        public Options copyHeader(boolean copyHeader) {
            this.copyHeader = copyHeader;
            return this;
        }

        public Options copyDefaults(boolean copyDefaults) {
            this.copyDefaults = copyDefaults;
            return this;
        }
    }

    public Options options() {
        return options;
    }

    /**
     * The getters here never read defaults; save merges them into the values only when
     * copyDefaults is on. In Bukkit, a path with no value falls back to its default.
     */
    public void addDefault(String path, Object value) {
        put(defaults, path, value);
    }

    public void set(String path, Object value) {
        put(root, path, value);
    }

    public void createSection(String path) {
        set(path, new LinkedHashMap<>());
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    /** A new list, empty when the path holds none. */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object item : (List<Object>) value) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    public void save(File file) throws IOException {
        if (options.copyDefaults) {
            copy(defaults, root);
        }
        StringBuilder text = new StringBuilder();
        if (options.copyHeader && options.header != null) {
            for (String line : options.header.split("\n")) {
                text.append("# ").append(line).append('\n');
            }
        }
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        text.append(new Yaml(dumper).dump(root));
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Unlike Bukkit's load, this one does not read the leading "#" lines back into the header.
     */
    public void load(File file) throws IOException, InvalidConfigurationException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        try {
            Object tree = new Yaml().load(text);
            root = tree == null ? new LinkedHashMap<>() : (Map<Object, Object>) tree;
        } catch (YAMLException | ClassCastException exception) {
            throw new InvalidConfigurationException(exception);
        }
    }

    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<Object, Object>) value).get(key) : null;
        }
        return value;
    }

    private static void put(Map<Object, Object> map, String path, Object value) {
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(map.get(keys[i]) instanceof Map)) {
                map.put(keys[i], new LinkedHashMap<>());
            }
            map = (Map<Object, Object>) map.get(keys[i]);
        }
        if (value == null) {
            map.remove(keys[keys.length - 1]);
        } else {
            map.put(keys[keys.length - 1], value);
        }
    }

    private static void copy(Map<Object, Object> from, Map<Object, Object> to) {
        for (Map.Entry<Object, Object> entry : from.entrySet()) {
            if (!to.containsKey(entry.getKey())) {
                to.put(entry.getKey(), entry.getValue() instanceof Map ? new LinkedHashMap<>() : entry.getValue());
            }
            if (entry.getValue() instanceof Map && to.get(entry.getKey()) instanceof Map) {
                copy((Map<Object, Object>) entry.getValue(), (Map<Object, Object>) to.get(entry.getKey()));
            }
        }
    }
}
