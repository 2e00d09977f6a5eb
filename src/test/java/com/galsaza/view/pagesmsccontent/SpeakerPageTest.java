package com.galsaza.view.pagesmsccontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.start.StandIns;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The right page of the main screen with the stand-in speakers on the network. */
@RunWith(RobolectricTestRunner.class)
public class SpeakerPageTest {

    @After
    public void tearDown() {
        standin.speaker.Speakers.stopAll();
    }

    @Test
    public void listsTheSpeakersFoundAndMakesTheFirstCurrent() throws Exception {
        List<String> started = standin.speaker.Speakers.startAll();
        System.setProperty("upnp.search.targets", standin.speaker.Speakers.searchTargets());
        MusicContentPagersActivity activity = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        DragSyncFragment page = (DragSyncFragment) activity.getTabFragment(2);

        List<String> ips = new ArrayList<String>();
        long end = System.currentTimeMillis() + 15000L;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100L);
            ips.clear();
            for (DeviceItem row : page.adapter.deviceList) {
                if ("master".equals(row.role)) {
                    ips.add(row.ip);
                }
            }
            if (ips.size() >= 2 && WAApplication.instance.currentDevice != null) {
                break;
            }
        }

        // Each speaker shows once, as a row of its own (none is grouped yet).
        assertTrue(ips.size() >= 2);
        assertTrue(started.containsAll(ips));
        assertEquals(ips.size(), new java.util.HashSet<String>(ips).size());
        DeviceItem current = WAApplication.instance.currentDevice;
        assertNotNull(current);
        assertEquals(page.adapter.deviceList.get(0).uuid, current.uuid);
        // With a speaker chosen the user may swipe to the menu and the player.
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertTrue(activity.viewPager.isEnableSlidingPage());

        // Kitchen joins Living Room's group on the speakers, as another phone would: it is listed once, as a slave.
        new java.net.URL("http://127.0.0.3/httpapi.asp?command=ConnectMasterAp:ssid=536F756E64426F785F30413031:pwd=").openStream().close();
        assertTrue(StandIns.runUntil(20000L, () -> {
            List<String> kitchen = new ArrayList<String>();
            for (DeviceItem row : page.adapter.deviceList) {
                if ("uuid:FF31F0A1-5E2B-4C7D-9A11-00226C0A0002".equals(row.uuid)) {
                    kitchen.add(row.role);
                }
            }
            return kitchen.equals(java.util.Arrays.asList("slave"));
        }));
    }
}
