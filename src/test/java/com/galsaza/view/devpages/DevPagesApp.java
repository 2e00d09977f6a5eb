package com.galsaza.view.devpages;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import com.galsaza.app.WAApplication;

import org.robolectric.Robolectric;
import org.teleal.cling.android.AndroidUpnpServiceImpl;

/**
 * The app as these tests start it: the stand-ins run before WAApplication.onCreate, and the UPnP
 * service's binder is known before onCreate binds it (Robolectric hands it to the connection only
 * then).
 */
public class DevPagesApp extends WAApplication {

	@Override
	public void onCreate() {
		DevPages.standIns();
		AndroidUpnpServiceImpl service = Robolectric.buildService(AndroidUpnpServiceImpl.class).create().get();
		shadowOf(this).setComponentNameAndServiceForBindService(
				new ComponentName(this, AndroidUpnpServiceImpl.class), service.onBind(null));
		super.onCreate();
	}
}
