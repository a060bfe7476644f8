// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.apache.commons.configuration2.YAMLConfiguration;
import org.apache.commons.configuration2.io.FileHandler;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private final Server server = new Server();
    private final Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
    private final Map<Object, Object> commands = (Map<Object, Object>) description.get("commands");
    private final File configFile = new File("plugins/" + description.get("name"), "config.yml");
    private YAMLConfiguration config;

    { commands.replaceAll((name, value) -> new Command()); }

    public void onEnable() {}

    public Server getServer() { return server; }

    public Command getCommand(String name) { return (Command) commands.get(name); }

    /**
     * Gives null until reloadConfig runs, unlike Bukkit, which loads the file on the first
     * getConfig call.
     */
    public YAMLConfiguration getConfig() { return config; }

    public void saveDefaultConfig() {
        configFile.getParentFile().mkdirs();
        if (!configFile.exists()) try { Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath()); } catch (Exception e) { throw new RuntimeException(e); }
    }

    public void reloadConfig() {
        try { new FileHandler(config = new YAMLConfiguration()).load(configFile); } catch (Exception e) { throw new RuntimeException(e); }
    }
}
