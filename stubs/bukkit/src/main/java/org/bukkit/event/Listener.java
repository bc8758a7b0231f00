// Stand-in for the Bukkit API (org.bukkit.event.Listener), not the API.
package org.bukkit.event;

public interface Listener {
}
