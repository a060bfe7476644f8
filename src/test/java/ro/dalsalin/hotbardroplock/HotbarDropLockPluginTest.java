/*
 * Exercises the plugin's drop lock and hotbardrop command against the stubbed Bukkit classes.
 * JUnit creates a new test instance for each test, so each test gets a fresh plugin. enable
 * deletes the config on disk before onEnable, and both tests expect sneaking to be required at
 * first. drop passes one event to every registered listener and reports whether it ended
 * cancelled; run executes the command as a new sender and returns the messages it received.
 */
package ro.dalsalin.hotbardroplock;

import static org.junit.Assert.*;

import java.nio.file.*;
import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.junit.*;

public class HotbarDropLockPluginTest {
    /**
     * Component names match Player's methods, so the record accessors implement isSneaking and
     * getUniqueId; hasPermission grants exactly one name.
     */
    record TestPlayer(boolean isSneaking, String permission, UUID getUniqueId, List<String> messages) implements Player {
        TestPlayer(boolean sneaking, String permission) { this(sneaking, permission, UUID.randomUUID(), new ArrayList<>()); }
        public boolean hasPermission(String name) { return permission.equals(name); }
        public void sendMessage(String message) { messages.add(message); }
    }

    private final Path configFile = Path.of("plugins/HotbarDropLock/config.yml");
    private final HotbarDropLockPlugin plugin = new HotbarDropLockPlugin();
    private final TestPlayer standing = new TestPlayer(false, "hotbardroplock.use");

    @Before
    public void enable() throws Exception { Files.deleteIfExists(configFile); plugin.onEnable(); }

    private boolean drop(Player player) {
        PlayerDropItemEvent event = new PlayerDropItemEvent(player);
        for (Object listener : plugin.getServer().listeners) ((HotbarDropLockPlugin) listener).onDrop(event);
        return event.cancelled;
    }

    private List<String> run(String permission, String... args) {
        TestPlayer sender = new TestPlayer(false, permission);
        plugin.getCommand("hotbardrop").executor.onCommand(sender, null, "hotbardrop", args);
        return sender.messages();
    }

    @Test
    public void dropLock() {
        assertTrue(drop(standing));
        assertTrue(drop(standing));
        // Two cancelled drops but only one message, so the warning is expected not to repeat for
        // the same player.
        assertEquals(List.of("§cSneak to drop items."), standing.messages());
        assertFalse(drop(new TestPlayer(true, "hotbardroplock.use")));
    }

    @Test
    public void hotbardropCommand() throws Exception {
        assertEquals(List.of("§6[HotbarDrop] §fRequire sneak: §etrue"), run(""));
        assertEquals(List.of("§cNo permission."), run("", "reload"));
        Files.writeString(configFile, "require-sneak: false");
        // The admin reload picks up the rewritten file, which lets the non-sneaking player drop.
        assertEquals(List.of("§6[HotbarDrop] §aConfig reloaded."), run("hotbardroplock.admin", "reload"));
        assertFalse(drop(standing));
        assertEquals(List.of("§6[HotbarDrop] §eUsage: /hotbardrop status | /hotbardrop reload"), run("", "help"));
    }
}
