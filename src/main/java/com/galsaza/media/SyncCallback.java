package com.galsaza.media;

/**
 * Result of DeviceGroupManager.requestSyncPlay: the master's Wi-Fi key (empty for an open
 * network) once its status has been read, or a timeout when it did not answer.
 */
public interface SyncCallback {

	void onSuccess(String psk);

	void onTimeout();
}
