package com.galsaza.view.pagesmsccontent;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import com.galsaza.app.WAApplication;

import org.robolectric.Robolectric;
import org.teleal.cling.android.AndroidUpnpServiceImpl;

/**
 * The app as the tests start it: Robolectric hands a bound service's binder to the connection only
 * when it is known before the bind, so the UPnP service's binder is registered before
 * WAApplication.onCreate binds it.
 */
public class UpnpBoundApplication extends WAApplication {

    @Override
    public void onCreate() {
        AndroidUpnpServiceImpl service = Robolectric.buildService(AndroidUpnpServiceImpl.class).create().get();
        shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, AndroidUpnpServiceImpl.class), service.onBind(null));
        super.onCreate();
    }
}
