/*
 * Starts the splash screen under the test application and checks its version label, then that the
 * search button starts the device-adding screen and the main screen and finishes the splash.
 */
package com.galsaza.app;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.youzhuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashShowsVersionAndSearchOpensMainScreenWithDeviceSearchOnTop() {
        Splash2Activity splash = Robolectric.buildActivity(Splash2Activity.class).setup().get();
        // Robolectric picks TestWAApplication here, so the shared instance must be that class.
        assertTrue(WAApplication.instance instanceof TestWAApplication);
        assertEquals("1.0", WAApplication.instance.getVersionName());
        // The version shown on the splash must match the one the application reports.
        assertEquals("1.0", ((TextView) splash.findViewById(R.id.vapp_version)).getText().toString());
        Button search = (Button) splash.findViewById(R.id.vsplash_search);
        assertEquals(View.VISIBLE, search.getVisibility());

        search.performClick();
        // Started last, the device search step stands on top of the main screen.
        Intent add = shadowOf(splash).getNextStartedActivity();
        assertEquals(LinkDeviceAddActivity.class.getName(), add.getComponent().getClassName());
        // The LinkLoader extra must carry the text home oncreated to the device-adding screen.
        assertEquals("home oncreated", add.getStringExtra("LinkLoader"));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MusicContentPagersActivity.class.getName(), main.getComponent().getClassName());
        // The splash must finish itself after starting both screens.
        assertTrue(splash.isFinishing());
    }
}
