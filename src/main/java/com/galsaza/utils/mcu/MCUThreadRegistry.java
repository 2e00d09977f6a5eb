/*
 * Keeps at most one dispatch thread per tag, host and port key in a synchronized map and runs each
 * new one on a shared cached thread pool. getOrStartThread returns the recorded thread or creates,
 * records and starts one; stopThread removes the entry and closes its thread, so a later
 * getOrStartThread builds a fresh one.
 */
package com.galsaza.utils.mcu;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MCUThreadRegistry {

	private static Map<String, MCUDispatchThread> threadMap = Collections.synchronizedMap(new HashMap<String, MCUDispatchThread>(3));
	/**
	 * This pool runs the dispatch loops and MCUCommandThreadSample's queue appends.
	 */
	private static ExecutorService executor = Executors.newCachedThreadPool();

	public static synchronized MCUDispatchThread getOrStartThread(final Class<? extends MCUDispatchThread> clazz, String tag, String host, int port) {
		MCUDispatchThread thread = null;
		String key = buildKey(tag, host, port);
		// A null tag or host, or a port of 0 or less, yields no key and no thread.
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
	 * Tag and host are prefixed with their lengths, so distinct tag, host and port values
	 * never share a key.
	 */
	private static String buildKey(String tag, String host, int port) {
		if (tag == null
				|| host == null || port <= 0)
			return null;

		// Example: tag dev1, host box, port 80 gives 4:dev1:3:box:80.
		String key = tag.length() + ":" + tag + ":" + host.length() + ":" + host
				+ ":" + port;

		return String.valueOf(key);
	}
}
