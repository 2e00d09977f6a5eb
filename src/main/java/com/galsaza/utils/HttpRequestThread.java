/*
 * Fetches search suggestions on its own thread and passes the reply body to a Handler, which
 * receives it on the handler's thread. run builds the query from the pairs and sends a GET. Only a
 * 200 reply produces a message.
 */
package com.galsaza.utils;

import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * Asks the TTPod search service for suggestions of what is typed (parameter q) and posts the
 * JSON text ({"data":[...]}) to the handler as message 1. A failed request posts nothing.
 */
public final class HttpRequestThread extends Thread {

	static final String SUGGEST_URL = "http://api.dongting.com/search/suggest";

	private final ArrayList<NameValuePair> params;
	private final Handler handler;

	public HttpRequestThread(ArrayList<NameValuePair> params, Handler handler) {
		this.params = params;
		this.handler = handler;
	}

	@Override
	public void run() {
		HttpURLConnection connection = null;
		try {
			StringBuilder query = new StringBuilder();
			for (NameValuePair pair : params) {
				// The first pair opens the query with '?' and each later pair adds '&', so q=abc
				// and size=10 give ?q=abc&size=10.
				query.append(query.length() == 0 ? '?' : '&');
				query.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
			connection = (HttpURLConnection) new URL(SUGGEST_URL + query).openConnection();
			// Both timeouts are 5 seconds; if either runs out, an exception goes to the catch and
			// nothing is posted.
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			// The message's what is 1 and its obj is the body decoded as UTF-8.
			Message message = handler.obtainMessage(1, out.toString("UTF-8"));
			handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// This runs on every path, including the early return for a non-200 code.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
