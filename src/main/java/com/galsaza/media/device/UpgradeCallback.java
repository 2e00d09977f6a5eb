package com.galsaza.media.device;

/**
 * Progress of installing (burning) downloaded firmware on a speaker. Called on the updater's
 * thread.
 */
public interface UpgradeCallback {

	/** percent is 0 to 100. */
	void onProgress(int percent);

	/** The firmware is installed; the speaker restarts. */
	void onComplete();

	void onFailed(String reason);
}
