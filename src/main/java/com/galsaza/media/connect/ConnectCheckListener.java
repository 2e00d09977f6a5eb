package com.galsaza.media.connect;

/**
 * true when the speaker reports a working internet connection.
 */
public interface ConnectCheckListener {

	void onResult(boolean connected);
}
