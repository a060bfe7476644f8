/*
 * Cancels item drops by players who hold the use permission but are not sneaking, and tells them
 * why, rate-limited per player. onEnable must write the default config before the settings object
 * reads it, then wires the command and drop listener. The cooldown map holds, per player UUID, the
 * earliest time the next message may be sent. The command reports the sneak setting or, for
 * admins, reloads the settings.
 */
package ro.dalsalin.hotbardroplock;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class HotbarDropLockPlugin extends JavaPlugin implements Listener, CommandExecutor {
    private HotbarDropConfig config;
    private final Map<UUID, Long> cooldowns = new ConcurrentHashMap<>();

    @Override
    public void onEnable() {
        saveDefaultConfig();
        config = new HotbarDropConfig(this);
        if (getCommand("hotbardrop") != null) getCommand("hotbardrop").setExecutor(this);
        getServer().getPluginManager().registerEvents(this, this);
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent event) {
        if (!config.enabled) return;
        Player player = event.getPlayer();
        if (!player.hasPermission("hotbardroplock.use")) return;
        // Lets the drop through when sneaking isn't required or the player is sneaking, so only a
        // standing, permitted player is cancelled.
        if (!config.requireSneak || player.isSneaking()) return;
        event.setCancelled(true);
        long now = System.currentTimeMillis();
        long next = cooldowns.getOrDefault(player.getUniqueId(), 0L);
        if (now >= next) {
            // Only the message is rate-limited, not the block: with the default 2 seconds, a drop
            // at time t sends it, and further drops before t+2000 ms are cancelled silently.
            cooldowns.put(player.getUniqueId(), now + (config.messageCooldownSeconds * 1000L));
            player.sendMessage(color(config.message));
        }
    }

    private String color(String text) { return ChatColor.translateAlternateColorCodes('&', text); }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0 || "status".equalsIgnoreCase(args[0])) {
            sender.sendMessage(color(config.prefix + "&fRequire sneak: &e" + config.requireSneak));
            return true;
        }
        if ("reload".equalsIgnoreCase(args[0])) {
            if (!sender.hasPermission("hotbardroplock.admin")) { sender.sendMessage(color("&cNo permission.")); return true; }
            config.reload();
            sender.sendMessage(color(config.prefix + "&aConfig reloaded."));
            return true;
        }
        sender.sendMessage(color(config.prefix + "&eUsage: /hotbardrop status | /hotbardrop reload"));
        return true;
    }
}
