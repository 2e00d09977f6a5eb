package com.galsaza.app;

import android.content.ComponentName;

import com.galsaza.start.StandIns;

import org.robolectric.Robolectric;
import org.teleal.cling.android.AndroidUpnpServiceImpl;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric takes this class in place of the manifest's WAApplication (its Test-prefixed name). It does
 * what the Android system does before the app starts: the stand-ins that the app talks to are running,
 * and binding AndroidUpnpServiceImpl creates the service (Robolectric only binds services it is given).
 */
public class TestWAApplication extends WAApplication {

    @Override
    public void onCreate() {
        try {
            StandIns.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, AndroidUpnpServiceImpl.class),
                Robolectric.setupService(AndroidUpnpServiceImpl.class).onBind(null));
        super.onCreate();
    }
}
