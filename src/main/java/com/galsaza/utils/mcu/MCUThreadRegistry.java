package com.galsaza.utils.mcu;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MCUThreadRegistry {

	/**
	 * Holds at most one thread per key built from tag, host and port.
	 */
	private static Map<String, MCUDispatchThread> threadMap = Collections.synchronizedMap(new HashMap<String, MCUDispatchThread>(3));
	/**
	 * This pool runs the dispatch loops and also the queue appends from addCommand.
	 */
	private static ExecutorService executor = Executors.newFixedThreadPool(2);

	/**
	 * Returns the existing thread for the key, or builds one and starts it on the executor.
	 * Returns null when tag or host is null, port <= 0, or construction fails.
	 */
	public static synchronized MCUDispatchThread getOrStartThread(final Class<? extends MCUDispatchThread> clazz, String tag, String host, int port) {
		MCUDispatchThread thread = null;
		String key = buildKey(tag, host, port);
		if (key == null) {
			return thread;
		} else if (threadMap.containsKey(key)) {
			thread = threadMap.get(key);
		} else {
			thread = DispatchThreadFactory.getInstance().createDispatchThread(clazz, tag, host, port);
			if (thread != null) {
				threadMap.put(key, thread);
				executor.execute(thread);
			}

		}
		return thread;
	}

	public static ExecutorService getExecutor() {
		return executor;
	}

	/**
	 * Removes the entry before closing it, so a later getOrStartThread creates a fresh thread.
	 */
	private static synchronized void stopThread(String key) {

		if (key != null) {
			MCUDispatchThread t = threadMap.remove(key);
			if (t != null)
				t.close();
		}
	}

	public static void stopThread(String tag, String host, int port) {
		String key = buildKey(tag, host, port);

		stopThread(key);
	}

	/**
	 * The int sum wraps on overflow, so the key may be negative. Integer.hashCode is the value
	 * itself, so port 80 adds 80.
	 */
	private static String buildKey(String tag, String host, int port) {
		if (tag == null
				|| host == null || port <= 0)
			return null;

		int key = tag.hashCode() + host.hashCode()
				+ Integer.valueOf(port).hashCode();

		return String.valueOf(key);
	}
}
