/*
 * Starts a new HttpRequestThread for each call with the given parameters and handler, and returns
 * without waiting for it.
 */
package com.galsaza.utils;

import android.os.Handler;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * 通过启动一个简单的Thread以执行HTTP请求
 */
public final class HttpRequestLauncher {

	public static void startRequest(Handler handler, ArrayList<NameValuePair> params) {
		new HttpRequestThread(params, handler).start();
	}
}
