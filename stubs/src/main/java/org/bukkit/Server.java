// Stand-in for a Bukkit server: one plug-in, its players, ticks and console (see the README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import lombok.Getter;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
    private final World world = new World();
    private final CommandSender console = new CommandSender("console");
    @Getter private final PluginManager pluginManager = new PluginManager();
    @Getter private final File dataFolder;
    private final JavaPlugin plugin;
    private long ticks;

    public static void main(String[] args) throws Exception {
        List<URL> jars = new ArrayList<>();
        for(File jar : new File("plugins").listFiles((folder, name) -> name.endsWith(".jar")))
            jars.add(jar.toURI().toURL());
        Server server = new Server(new File("."), new URLClassLoader(jars.toArray(new URL[0]), Server.class.getClassLoader()));

        var lines = new LinkedBlockingQueue<String>();
        Thread reader = new Thread(() -> {
            new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add);
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        for(long next = System.currentTimeMillis();;) {
            String line = lines.poll(Math.max(0, next - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
            if(line == null) {
                server.tick();
                next += 50;
            } else if(line.trim().equals("stop")) {
                server.plugin.onDisable();
                return;
            } else {
                try {
                    server.console(line);
                } catch(RuntimeException e) {
                    System.out.println(e);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public Server(File folder, ClassLoader loader) throws Exception {
        // Each new Server simply replaces the static one here, whereas Bukkit refuses to set its
        // server twice.
        Bukkit.server = this;
        console.setOp(true);
        // Only the first plugin.yml the loader finds is read, so one plug-in is enabled, whereas
        // Bukkit enables every plug-in jar in its folder.
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        ((Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of())).forEach((name, properties) -> {
            Command command = new Command(properties == null ? List.of() : (List<String>) properties.getOrDefault("aliases", List.of()));
            commands.put(name, command);
            command.getAliases().forEach(alias -> commands.put(alias, command));
        });
        dataFolder = new File(folder, "plugins/" + description.get("name"));
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    /**
     * Bukkit's console only dispatches commands; here join, quit, die, op and as also drive
     * players, and any other line runs as a console command.
     */
    public void console(String line) {
        String[] words = line.trim().split(" +", 3);
        Player player = words.length > 1 ? players.get(words[1]) : null;
        if(player == null && words[0].matches("quit|die|op|as")) {
            System.out.println("No player online by that name");
            return;
        }
        switch(words[0]) {
            case "join" -> join(words[1]);
            case "quit" -> quit(player);
            case "die" -> pluginManager.callEvent(new PlayerDeathEvent(player));
            case "op" -> player.setOp(true);
            case "as" -> dispatch(player, words[2].split(" +"));
            default -> dispatch(console, line.trim().split(" +"));
        }
    }

    private void join(String name) {
        AsyncPlayerPreLoginEvent login = new AsyncPlayerPreLoginEvent(name);
        // The event fires synchronously on the calling thread here, whereas Bukkit fires it off
        // the main thread.
        pluginManager.callEvent(login);
        if(login.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
            System.out.println(name + " was kicked: " + login.getKickMessage());
            return;
        }
        Player player = new Player(name, world);
        players.put(name, player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    public void quit(Player player) {
        if(players.remove(player.getName(), player))
            pluginManager.callEvent(new PlayerQuitEvent(player));
    }

    private void dispatch(CommandSender sender, String[] words) {
        String label = words[0].toLowerCase();
        if(commands.containsKey(label))
            commands.get(label).execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
        else
            System.out.println("Unknown command: " + label);
    }

    public void schedule(Runnable task, long delay) {
        tasks.add(Map.entry(ticks + delay, task));
    }

    public void tick() {
        ticks++;
        List<Map.Entry<Long, Runnable>> due = new ArrayList<>(tasks);
        due.removeIf(task -> task.getKey() > ticks);
        tasks.removeAll(due);
        due.forEach(task -> task.getValue().run());
    }

}
