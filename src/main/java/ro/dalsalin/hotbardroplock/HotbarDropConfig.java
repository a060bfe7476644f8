/*
 * Keeps the plugin's settings in public fields, filled from its config file with a fallback
 * default for each key; construction loads them at once.
 */
package ro.dalsalin.hotbardroplock;

public class HotbarDropConfig {
    private final HotbarDropLockPlugin plugin;
    public boolean enabled;
    public boolean requireSneak;
    public int messageCooldownSeconds;
    public String message;
    public String prefix;

    public HotbarDropConfig(HotbarDropLockPlugin plugin) { this.plugin = plugin; reload(); }

    public void reload() {
        // Re-reads the file from disk first, so the reads below see edits made since startup.
        plugin.reloadConfig();
        enabled = plugin.getConfig().getBoolean("enabled", true);
        requireSneak = plugin.getConfig().getBoolean("require-sneak", true);
        messageCooldownSeconds = plugin.getConfig().getInt("message-cooldown-seconds", 2);
        message = plugin.getConfig().getString("message", "&cSneak to drop items.");
        prefix = plugin.getConfig().getString("prefix", "&6[HotbarDrop] ");
    }
}
