package com.galsaza.action.pandora;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.DeviceListener;
import com.galsaza.upnp.PlayQueueListener;
import com.galsaza.upnp.PlayQueueManager;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.support.c.a.a.c.PandoraEntry;

/**
 * Signs in to Pandora through the speaker: the account ("name:password", then ":ip:port" when a
 * proxy is given) is handed to it with PlayQueue UserRegister for the source "Pandora", then its
 * Pandora account entry is read back (BrowseQueue "Pandora").
 */
public final class PandoraLoginService {

	public static final String SOURCE = "Pandora";

	public void login(String name, String password, final String proxy, final PandoraLoginListener listener) {
		final PlayQueueManager manager = WAApplication.instance.getListener();
		if (manager == null) {
			listener.onLoginFailure();
			return;
		}
		String account = name + ":" + password + (proxy == null || proxy.length() == 0 ? "" : ":" + proxy);
		manager.registerUser(account, SOURCE, new DeviceListener() {
			@Override
			public void onDevice(ActionInvocation invocation) {
				PandoraAccount.pendingProxy = proxy == null ? "" : proxy;
				manager.browseQueue(new PlayQueueListener() {
					@Override
					public void onTrackInfo(PandoraEntry item) {
						listener.onLoginResult(item);
					}

					@Override
					public void onError() {
						listener.onLoginFailure();
					}
				});
			}

			@Override
			public void onError() {
				listener.onLoginFailure();
			}
		});
	}
}
