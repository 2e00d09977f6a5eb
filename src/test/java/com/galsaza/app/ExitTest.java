package com.galsaza.app;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.annotation.Config;

/** The double Back ends in releaseResources() and initServices(), which must close every screen and the process. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExitTest.App.class)
public class ExitTest {

    /** The application object without the start (no UPnP, no scan). */
    public static class App extends WAApplication {
        @Override
        public void onCreate() {
            instance = this;
        }
    }

    public static class Page extends Activity {
    }

    @Test
    public void initServicesFinishesTheOpenActivities() {
        Activity main = Robolectric.buildActivity(Page.class).create().get();
        Activity top = Robolectric.buildActivity(Page.class).create().get();
        ActivityHelper.init();
        ActivityHelper.addActivity(main);
        ActivityHelper.addActivity(top);

        WAApplication.initServices();

        assertTrue(main.isFinishing());
        assertTrue(top.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
