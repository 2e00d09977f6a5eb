package com.galsaza.view.devpages;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import com.galsaza.app.WAApplication;

import org.robolectric.Robolectric;
import org.teleal.cling.android.AndroidUpnpServiceImpl;

/**
 * The app as these tests start it: the stand-ins run before WAApplication.onCreate, and the UPnP
 * service's binder is known before onCreate binds it (Robolectric hands it to the connection only
 * then). The device lists are static: what an earlier test's app found is dropped, so each test
 * works with speakers its own app found.
 */
public class DevPagesApp extends WAApplication {

	@Override
	public void onCreate() {
		DevPages.standIns();
		com.galsaza.upnp.DlnaProviderRegistry.getInstance().clearAll();
		com.galsaza.upnp.DeviceRegistry.getInstance().clear();
		com.galsaza.upnp.DeviceCache.getInstance().clear();
		AndroidUpnpServiceImpl service = Robolectric.buildService(AndroidUpnpServiceImpl.class).create().get();
		shadowOf(this).setComponentNameAndServiceForBindService(
				new ComponentName(this, AndroidUpnpServiceImpl.class), service.onBind(null));
		super.onCreate();
	}
}
