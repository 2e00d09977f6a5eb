package com.galsaza.media;

import com.galsaza.app.WAApplication;
import com.galsaza.storage.DatabaseHelper;
import com.loopj.android.http.AsyncHttpClient;

/**
 * The part of the app the media classes lean on: its database and HTTP client, and the stand-in
 * speakers and web services they talk to. UPnP discovery is not started.
 */
public class MediaTestApp extends WAApplication {

	@Override
	public void onCreate() {
		try {
			standin.speaker.Speakers.startAll();
		} catch (IllegalStateException alreadyServed) {
			// another process on this machine serves the stand-in speakers; their replies are the same
		}
		standin.web.WebStandIn.start();
		instance = app = me = this;
		database = DatabaseHelper.getDatabase(getApplicationContext());
		httpClient = new AsyncHttpClient();
	}
}
