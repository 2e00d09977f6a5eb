package com.galsaza.media.douban;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.DeviceListener;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.upnp.TrackListener;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.support.c.a.a.c.DoubanEntry;

/**
 * Registers a Douban account through the speaker, which holds the Douban accounts: a name the
 * speaker already holds (its Douban entry, BrowseQueue "Douban") is taken; otherwise the new
 * account ("name:password") is handed to it with PlayQueue UserRegister for "Douban", and a name
 * that the speaker then does not sign in is taken too.
 */
public final class DoubanService {

	public static final String OK = "ok";
	public static final String DUPLICATE = "duplicate_uid";

	public void register(final String name, final String password, final DoubanCallback callback) {
		final PlayQueueManager manager = WAApplication.instance.getListener();
		if (manager == null) {
			callback.onRegisterFailed();
			return;
		}
		manager.browseDoubanQueue(new TrackListener() {
			@Override
			public void onTrack(DoubanEntry account) {
				if (account != null && name.equals(account.a)) {
					callback.onRegisterError(DUPLICATE);
					return;
				}
				manager.registerUser(name + ":" + password, "Douban", new DeviceListener() {
					@Override
					public void onDevice(ActionInvocation invocation) {
						// The speaker refuses a name that one of its accounts holds with another password.
						manager.browseDoubanQueue(new TrackListener() {
							@Override
							public void onTrack(DoubanEntry registered) {
								callback.onRegisterError(registered != null && "1".equals(registered.m) ? OK : DUPLICATE);
							}

							@Override
							public void onError() {
								callback.onRegisterFailed();
							}
						});
					}

					@Override
					public void onError() {
						callback.onRegisterFailed();
					}
				});
			}

			@Override
			public void onError() {
				callback.onRegisterFailed();
			}
		});
	}
}
