package com.galsaza.view.mymusic;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import com.galsaza.app.WAApplication;

import org.robolectric.Robolectric;
import org.teleal.cling.android.AndroidUpnpServiceImpl;

/**
 * The app as the My Music tests start it: the stand-in speakers and the web stand-in run before
 * WAApplication.onCreate, and the UPnP service's binder is known before onCreate binds it.
 */
public class MyMusicApp extends WAApplication {

	@Override
	public void onCreate() {
		standin.speaker.Speakers.startAll();
		System.setProperty("upnp.search.targets", standin.speaker.Speakers.searchTargets());
		try {
			standin.web.WebStandIn.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		AndroidUpnpServiceImpl service = Robolectric.buildService(AndroidUpnpServiceImpl.class).create().get();
		shadowOf(this).setComponentNameAndServiceForBindService(
				new ComponentName(this, AndroidUpnpServiceImpl.class), service.onBind(null));
		super.onCreate();
	}
}
