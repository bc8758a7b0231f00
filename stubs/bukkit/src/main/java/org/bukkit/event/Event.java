// Stand-in for the Bukkit API (org.bukkit.event.Event), not the API.
package org.bukkit.event;

/**
 * Has no getHandlers, which every Bukkit event must implement.
 */
public abstract class Event {
}
