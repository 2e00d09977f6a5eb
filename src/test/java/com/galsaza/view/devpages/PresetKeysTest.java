/*
 * Writes two preset keys to the Living Room speaker through the provider registry's sendKeyList
 * and waits on a latch for its callback. It then opens the device content page and polls until the
 * list is filled and shows both presets in order. A tap on the second row is sent as touch events
 * through LightControlTest.touch. The speaker's getPlayerStatus must then report play with the
 * second key's track title.
 */
package com.galsaza.view.devpages;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.galsaza.model.DeviceItem;
import com.galsaza.task.callback.ResultCallback;
import com.galsaza.upnp.DlnaProviderRegistry;
import com.galsaza.view.pagesdevcenter.DeviceContentActivity;
import com.galsaza.youzhuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.teleal.cling.support.c.a.b.PresetKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The preset page lists the speaker's preset keys; a tapped row plays that key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevPagesApp.class)
public class PresetKeysTest {

	@Test
	public void listsAndPlaysThePresetKeys() throws Exception {
		final DeviceItem speaker = DevPages.find(DevPages.LIVING_ROOM);
		// two presets on the speaker, through the app's own key mapping call
		List<PresetKey> keys = new ArrayList<PresetKey>();
		// The row checks below look for these two names, so they must stay distinct and in this
		// order: row 0 holds the first and row 1 the second.
		for (String name : new String[] { "Morning News", "Jazz Radio" }) {
			PresetKey key = new PresetKey();
			key.a = name;
			key.e = "TuneIn";
			key.f = true;
			// The stream path is built from the name with spaces turned into underscores, e.g.
			// "Jazz Radio" gives Jazz_Radio.mp3.
			key.b = "http://127.0.0.1/radio/" + name.replace(' ', '_') + ".mp3";
			keys.add(key);
		}
		// A latch of one lets the test thread block until either callback fires, and the one-slot
		// array carries an error out of the anonymous class.
		final CountDownLatch set = new CountDownLatch(1);
		final Throwable[] failure = new Throwable[1];
		DlnaProviderRegistry.getInstance().get(speaker.uuid).sendKeyList(keys, new ResultCallback() {
			public void onError(Throwable reason) {
				failure[0] = reason;
				set.countDown();
			}

			public void onSuccess(Map action) {
				set.countDown();
			}
		});
		// Ten seconds with no callback fails the test; after a callback, a recorded error is
		// rethrown with its cause so the report shows why the key mapping call failed.
		assertTrue(set.await(10, TimeUnit.SECONDS));
		if (failure[0] != null)
			throw new AssertionError("SetKeyMapping failed", failure[0]);

		Activity page = Robolectric.buildActivity(DeviceContentActivity.class).setup().get();
		final ListView list = (ListView) page.findViewById(R.id.vlist);
		// Polls for up to ten seconds until the adapter exists, has six rows and the row text
		// includes the second preset, so the list is known to be filled from the speaker.
		assertTrue(DevPages.runUntil(10000, new DevPages.Condition() {
			public boolean holds() {
				return list.getAdapter() != null && list.getAdapter().getCount() == 6
						&& AboutDeviceTest.rows(list).toString().contains("Jazz Radio");
			}
		}));
		String rows = AboutDeviceTest.rows(list).toString();
		// The message is the full row text, so a failure shows the list as rendered.
		assertTrue(rows, AboutDeviceTest.rows(list).get(0).contains("Morning News"));
		assertTrue(rows, AboutDeviceTest.rows(list).get(1).contains("Jazz Radio"));

		// a finger tap on the second key's row
		View row = list.getChildAt(1);
		// The touch goes to the list at the row's centre, the row's top plus half its height, so
		// the list's own tap handling picks row 1 as a finger would.
		LightControlTest.touch(list, MotionEvent.ACTION_DOWN, row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
		LightControlTest.touch(list, MotionEvent.ACTION_UP, row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
		// Idling the main looper for a second runs the list's posted tap handling before the
		// speaker is polled.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		assertTrue(DevPages.runUntil(8000, new DevPages.Condition() {
			public boolean holds() throws Exception {
				String status = DevPages.api(speaker.ip, "getPlayerStatus");
				// the title of the second key's track, in hex: "Jazz"
				return status.contains("\"status\":\"play\"") && status.contains("\"Title\":\"4A617A7A");
			}
		}));
	}
}
