package com.galsaza.media.device;

/**
 * Progress of one stage of a firmware update on a speaker (the download or the install). Called
 * on the updater's thread.
 */
public interface StageCallback {

	/** percent is 0 to 100. */
	void onProgress(int percent);

	/** The stage is over. */
	void onComplete();

	void onFailed(String reason);
}
