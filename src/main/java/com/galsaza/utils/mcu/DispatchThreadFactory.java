/*
 * Creates a dispatch thread by reflection, calling the first public three-parameter constructor
 * returned for the class with tag, host and port; a failed call or no such constructor yields
 * null.
 */
package com.galsaza.utils.mcu;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;

public final class DispatchThreadFactory {

	public static MCUDispatchThread createDispatchThread(
			Class<? extends MCUDispatchThread> clazz, String tag, String host,
			int port) {
		MCUDispatchThread thread = null;
		for (Constructor<?> c : clazz.getConstructors()) {
			Type[] params = c.getGenericParameterTypes();
			if (params.length == 3) {
				try {
					Object t = c.newInstance(tag, host, port);
					thread = (MCUDispatchThread) t;
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The search stops at the first match even when its call failed.
				break;
			}
		}
		return thread;

	}

	static final DispatchThreadFactory INSTANCE = new DispatchThreadFactory();
	public static DispatchThreadFactory getInstance() {
		return INSTANCE;
	}
}
