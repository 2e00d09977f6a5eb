/*
 * Sends messages to Log.v under the tag "#logger#" while enabled is true.
 */
package com.galsaza.utils;

import android.util.Log;

/**
 * 日志输出
 */
public final class VerboseLogger {

	private static boolean enabled = true;

	public static void log(String message){
		if (enabled) Log.v("#logger#", message);
	}
}
