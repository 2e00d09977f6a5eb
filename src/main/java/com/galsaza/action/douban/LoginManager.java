package com.galsaza.action.douban;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.DeviceListener;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.upnp.TrackListener;

import org.teleal.cling.model.action.ActionInvocation;

/**
 * Signs in to Douban through the speaker: the account ("name:password") is handed to it with
 * PlayQueue UserRegister for the source "Douban", then its Douban account entry is read back
 * (BrowseQueue "Douban"); the entry's status m tells the outcome ("1" signed in).
 */
public final class LoginManager {

	public static final String SOURCE = "Douban";

	public void login(String name, String password, final TrackListener listener) {
		final PlayQueueManager manager = WAApplication.instance.getListener();
		if (manager == null) {
			listener.onError();
			return;
		}
		manager.registerUser(name + ":" + password, SOURCE, new DeviceListener() {
			@Override
			public void onDevice(ActionInvocation invocation) {
				manager.browseDoubanQueue(listener);
			}

			@Override
			public void onError() {
				listener.onError();
			}
		});
	}
}
