/*
 * Checks the static activity registry behind ActivityHelper: activities registered through several
 * entry points are all reached by finishActivityByClass and finishAll, while one that was removed
 * is left open.
 */
package com.galsaza.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityHelperTest {

    public static class PageA extends Activity {
    }

    public static class PageB extends FragmentActivity {
    }

    /**
     * finishAll runs after each test so activities left registered by one test are finished before
     * the next starts.
     */
    @After
    public void tearDown() {
        ActivityHelper.finishAll();
    }

    @Test
    public void finishByClassLeavesOtherActivitiesOpen() {
        Activity a1 = Robolectric.buildActivity(PageA.class).create().get();
        Activity a2 = Robolectric.buildActivity(PageA.class).create().get();
        Activity b1 = Robolectric.buildActivity(PageB.class).create().get();
        ActivityHelper.addActivity(a1);
        // A second PageA is registered through another call, so finishing by class must reach both
        // instances.
        ActivityHelper.attach(a2);
        b.a(b1);

        ActivityHelper.finishActivityByClass(PageA.class);

        assertTrue(a1.isFinishing());
        assertTrue(a2.isFinishing());
        // PageB is a different class, a FragmentActivity, so finishing PageA must leave it open.
        assertFalse(b1.isFinishing());
    }

    @Test
    public void exitFinishesEveryActivityExceptRemovedOnes() {
        Activity a1 = Robolectric.buildActivity(PageA.class).create().get();
        Activity b1 = Robolectric.buildActivity(PageB.class).create().get();
        Activity removed = Robolectric.buildActivity(PageA.class).create().get();
        ActivityHelper.addActivity(a1);
        ActivityStack.addActivity(b1);
        ActivityHelper.addActivity(removed);
        // Once removed, the activity must no longer be reached by finishAll.
        ActivityHelper.removeActivity(removed);

        ActivityHelper.finishAll();

        assertTrue(a1.isFinishing());
        assertTrue(b1.isFinishing());
        assertFalse(removed.isFinishing());
    }
}
