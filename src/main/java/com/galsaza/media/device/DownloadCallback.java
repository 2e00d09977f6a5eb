package com.galsaza.media.device;

/**
 * Progress of a firmware download on a speaker. Called on the updater's thread.
 */
public interface DownloadCallback {

	/** percent is 0 to 100. */
	void onProgress(int percent);

	/** The download is complete; the speaker goes on to install it. */
	void onComplete();

	void onFailed(String reason);
}
