// Stand-in for the Bukkit API (org.bukkit.plugin.PluginManager), not the API: plugins by name, event handlers and default permissions.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final List<Method> handlers = new ArrayList<Method>();
	private final Set<String> defaultPermissions = new HashSet<String>();

	// Also takes the permissions that its plugin.yml gives everyone (default: true)
	public void addPlugin(Plugin plugin) {
		plugins.put(plugin.getDescription().getName(), plugin);
		for (Map.Entry<String, Map<String, Object>> permission : plugin.getDescription().getSection("permissions").entrySet())
			if (Boolean.TRUE.equals(permission.getValue().get("default")))
				defaultPermissions.add(permission.getKey().toLowerCase());
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public boolean isDefaultPermission(String name) {
		return defaultPermissions.contains(name.toLowerCase());
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				listeners.add(listener);
				handlers.add(method);
			}
		}
	}

	// Calls each handler whose parameter type the event is; a handler's fault is logged, as Bukkit does
	public void callEvent(Event event) {
		for (int i = 0; i < handlers.size(); i++) {
			// Handlers run in registration order here, whereas Bukkit orders them by priority and
			// skips cancelled events where asked.
			if (handlers.get(i).getParameterTypes()[0].isInstance(event)) {
				try {
					handlers.get(i).invoke(listeners.get(i), event);
				} catch (Exception e) {
					Logger.getLogger("minecraft").log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + listeners.get(i).getClass().getName(), e);
				}
			}
		}
	}
}
