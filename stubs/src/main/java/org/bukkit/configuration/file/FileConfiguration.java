// Stand-in for Bukkit's API: YAML through snakeyaml, read by dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {

    private Map<String, Object> root = new LinkedHashMap<>();

    public boolean contains(String path) {
        return get(path) != null;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        return (int) getLong(path);
    }

    public long getLong(String path) {
        return get(path) instanceof Number number ? number.longValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    /**
     * Setting null stores a null here, where Bukkit removes the key. A non-section value on the
     * path fails the cast here, where Bukkit replaces it with a new section.
     */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] parts = path.split("\\.");
        Map<String, Object> section = root;
        for(int i = 0; i < parts.length - 1; i++)
            section = (Map<String, Object>) section.computeIfAbsent(parts[i], part -> new LinkedHashMap<String, Object>());
        section.put(parts[parts.length - 1], value);
    }

    private Object get(String path) {
        Object value = root;
        for(String part : path.split("\\."))
            value = value instanceof Map<?, ?> section ? section.get(part) : null;
        return value;
    }

    public void load(File file) throws IOException {
        try(var reader = Files.newBufferedReader(file.toPath())) {
            Map<?, ?> loaded = new Yaml().load(reader);
            root = loaded == null ? new LinkedHashMap<>() : sections(loaded);
        }
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try(var writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml(options).dump(root, writer);
        }
    }

    // YAML reads a key such as "1:" as a number; a path names it as text.
    private static Map<String, Object> sections(Map<?, ?> map) {
        Map<String, Object> section = new LinkedHashMap<>();
        map.forEach((key, value) -> section.put(String.valueOf(key), value instanceof Map<?, ?> inner ? sections(inner) : value));
        return section;
    }

}
