/*
 * Builds speaker HTTP API URLs and sends commands without waiting; the command text is appended as
 * given.
 */
package com.galsaza.media;

import android.util.Log;

import com.galsaza.http.HttpHelper;
import com.galsaza.http.StringResponseHandler;

/**
 * Sends one command to a speaker's HTTP API (http://IP/httpapi.asp?command=...).
 */
final class SpeakerCommand {

	private SpeakerCommand() {
	}

	static String url(String ip, String command) {
		return "http://" + ip + "/httpapi.asp?command=" + command;
	}

	static void send(String ip, String command, StringResponseHandler handler) {
		Log.v("httpapi", "send " + command + " to " + ip);
		// A null handler is replaced with a bare StringResponseHandler, so the reply is ignored.
		HttpHelper.get(url(ip, command), handler == null ? new StringResponseHandler() : handler);
	}
}
