/*
 * Keeps one process-wide map from device uuid to PlayQueueManager. Registering a manager starts
 * its polling and unregistering stops it. Every access is synchronized on the single instance, and
 * clearAll stops the managers in registration order.
 */
package com.galsaza.upnp;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Timer;

public final class DlnaProviderRegistry {

	private static DlnaProviderRegistry instance = new DlnaProviderRegistry();
	LinkedHashMap<String, PlayQueueManager> providers;

	public synchronized void clearAll() {
		Iterator<PlayQueueManager> iterator = providers.values().iterator();
		do {
			if (!iterator.hasNext()) {
				providers.clear();
				break;
			}
			((PlayQueueManager) iterator.next()).stopTimers();
		} while (true);
		
	}

	public static DlnaProviderRegistry getInstance() {
		return instance;
	}

	public synchronized PlayQueueManager get(String key) {
		return (PlayQueueManager) providers.get(key);
	}

	private DlnaProviderRegistry() {
		providers = new LinkedHashMap<String, PlayQueueManager>();
	}

	/**
	 * Only the first manager for a key is kept and started. A second register with the same key is
	 * ignored, leaving the new manager without timers. Both tasks start at once; StatusCheckTask
	 * then repeats every 10 s and PositionTickTask every 1 s.
	 */
	public synchronized void register(String key, PlayQueueManager provider) {
		if (!providers.containsKey(key)) {
			providers.put(key, provider);
			provider.startStatusTimer();
			if (provider.refreshTimer == null)
				provider.refreshTimer = new Timer();
			provider.refreshTimer.scheduleAtFixedRate(new StatusCheckTask(
					provider), 0L, 10000L);

			if (provider.volumeTimer == null)
				provider.volumeTimer = new Timer();
			provider.volumeTimer.scheduleAtFixedRate(new PositionTickTask(
					provider), 0L, 1000L);
		}
	}

	public synchronized void unregister(String key) {
		if (providers.containsKey(key)) {
			PlayQueueManager provider = (PlayQueueManager) providers
					.remove(key);
			if (provider != null)
				provider.stopTimers();
		}
	}
}
