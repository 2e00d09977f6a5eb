/*
 * Robolectric tests of MusicContentPagersActivity: its three-page pager, the player panel behind
 * the mini player, Back handling, recreation and the volume keys. Before each test, setUp clears
 * BottomPlayFragment's static rootView, slidingLayout and panelCollapsed, and only then builds a
 * fresh activity. Those fields are static, so without the reset a previous test's panel would
 * still be held when the new activity starts. tearDown clears the application-wide currentDevice
 * that some tests set. Tests act through showMiddlePage, clicks and onKeyDown, then call idle() so
 * posted work runs before the asserts.
 */
package com.galsaza.view.pagesmsccontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.youzhuan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

/** The main screen: its three pages, the player panel under the mini player, and Back. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private ActivityController<MusicContentPagersActivity> controller;
    private MusicContentPagersActivity activity;

    @Before
    public void setUp() {
        // Reset before the activity is built, so the new BottomPlayFragment fills these statics
        // itself instead of finding the last test's views.
        BottomPlayFragment.rootView = null;
        BottomPlayFragment.slidingLayout = null;
        BottomPlayFragment.panelCollapsed = true;
        // setup() takes the activity through create, start and resume, so its pager and fragments
        // exist before any test runs.
        controller = Robolectric.buildActivity(MusicContentPagersActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // currentDevice sits on the shared application instance, so each test after this one again
        // starts with no speaker chosen.
        WAApplication.instance.currentDevice = null;
    }

    /** A speaker as the list holds it once found. */
    private static DeviceItem speaker() {
        DeviceItem device = new DeviceItem();
        device.uuid = "uuid:main-screen-test";
        device.name = "Test Room";
        device.ssid = "SoundBox_Test";
        return device;
    }

    private static void idle() {
        // Advances the paused main looper's clock by one second and runs everything posted within
        // that time, including delayed posts such as page changes and panel animations.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    @Test
    public void opensOnTheSpeakerPageWithThreePagesAndSwipingOff() {
        assertNotNull(activity.viewPager);
        // Page indexes run 0 to 2; the screen opens on index 2, the DragSyncFragment page checked
        // below.
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        assertEquals(2, activity.viewPager.getCurrentItem());
        // Swiping stays off until a speaker is chosen.
        if (WAApplication.instance.currentDevice == null) {
            assertFalse(activity.viewPager.isEnableSlidingPage());
        }
        // Page order: 0 is the menu, 1 the player, 2 the speaker list.
        assertTrue(activity.getTabFragment(0) instanceof MenuFragment);
        assertTrue(activity.getTabFragment(1) instanceof BottomPlayFragment);
        assertTrue(activity.getTabFragment(2) instanceof DragSyncFragment);

        // Choosing the player page moves to the middle and lets the user swipe again.
        activity.showMiddlePage();
        // The page change is posted, so the looper must run before getCurrentItem shows index 1.
        idle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertTrue(activity.viewPager.isEnableSlidingPage());
    }

    @Test
    public void miniPlayerOpensThePanelAndBackClosesItBeforeAnyExit() {
        WAApplication.instance.currentDevice = speaker();
        activity.showMiddlePage();
        idle();

        // rootView is filled once BottomPlayFragment has built its view; vfooter is the mini
        // player bar whose click expands the panel.
        View footer = BottomPlayFragment.rootView.findViewById(R.id.vfooter);
        footer.performClick();
        idle();
        assertTrue(BottomPlayFragment.slidingLayout.isPanelExpanded());
        assertFalse(BottomPlayFragment.panelCollapsed);

        // A true return means the activity consumed Back; here it only collapses the expanded
        // panel.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle();
        assertTrue(BottomPlayFragment.panelCollapsed);
        assertFalse(BottomPlayFragment.slidingLayout.isPanelExpanded());
        // The press only closed the player: it did not count toward the exit.
        assertEquals(0L, activity.lastBackPressTime);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        // The same event is sent twice back to back, so the second press falls well inside the
        // exit window.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(activity.isFinishing());
        // The first press records its time in lastBackPressTime and does not finish; the second
        // press compares against that time.
        assertTrue(activity.lastBackPressTime > 0L);

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatedScreenTakesBackItsKeptPlayerPage() {
        // As on a rotation: the old activity goes, and its kept player page has no parent any more.
        MusicContentPagersActivity again = controller.recreate().get();
        // Finding vplayctrl in the new activity shows the kept player view was attached again.
        assertNotNull(again.findViewById(R.id.vplayctrl));
    }

    @Test
    public void volumeKeyStepsTheCurrentSpeakerAndShowsTheDialog() throws InterruptedException {
        DeviceItem device = speaker();
        // Starting at 50, one volume-up step is expected to give 55, which shows the step is 5.
        device.player.setVolume(50);
        WAApplication.instance.currentDevice = device;

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // The dialog shows the new level at once, before the speaker itself has been updated.
        assertTrue(activity.progressDialog.isShowing());
        assertEquals(55, activity.progressDialog.getProgress());
        // The volume is sent off the UI thread.
        for (int i = 0; i < 50 && device.player.getVolume() != 55; i++) {
            Thread.sleep(20);
        }
        assertEquals(55, device.player.getVolume());

        // Without a current speaker the keys are left to the system.
        WAApplication.instance.currentDevice = null;
        // A false return hands the key back to the system.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
    }
}
