package com.galsaza.view.devpages;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.playback.MenuManager;
import com.galsaza.upnp.DlnaProviderRegistry;
import com.galsaza.upnp.QueueController;
import com.galsaza.view.pagesmsccenter.PlayControlFragment;
import com.galsaza.youzhuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The player panel on a speaker playing its USB queue: it shows the track, and play/pause,
 * next/previous, seek, volume and loop mode change the speaker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevPagesApp.class)
public class NowPlayingTest {

	/** Hosts the panel as the bottom player does (in vplayctrl). */
	public static class Host extends FragmentActivity {
		@Override
		protected void onCreate(Bundle state) {
			super.onCreate(state);
			FrameLayout frame = new FrameLayout(this);
			frame.setId(R.id.vplayctrl);
			setContentView(frame);
			getSupportFragmentManager().beginTransaction().add(R.id.vplayctrl, new PlayControlFragment()).commitNow();
		}
	}

	static String shown(FragmentActivity host, int id) {
		return String.valueOf(((TextView) host.findViewById(id)).getText());
	}

	static boolean speaker(final DeviceItem speaker, final String command, final String part) throws Exception {
		return DevPages.runUntil(8000, new DevPages.Condition() {
			public boolean holds() throws Exception {
				return DevPages.api(speaker.ip, command).contains(part);
			}
		});
	}

	static boolean panel(final FragmentActivity host, final int id, final String text) throws Exception {
		return DevPages.runUntil(10000, new DevPages.Condition() {
			public boolean holds() {
				return shown(host, id).contains(text);
			}
		});
	}

	@Test
	public void thePanelFollowsAndDrivesTheSpeaker() throws Exception {
		final DeviceItem speaker = DevPages.find(DevPages.LIVING_ROOM);
		// the speaker becomes the current one, as a tap in the speaker list does
		WAApplication.instance.setListener(DlnaProviderRegistry.getInstance().get(speaker.uuid));
		WAApplication.instance.currentDevice = speaker;
		MenuManager.getInstance().setUuid(speaker.uuid);
		QueueController.skipToIndex("USBDiskQueue", 0);
		assertTrue(speaker(speaker, "getPlayerStatus", "\"status\":\"play\""));

		final FragmentActivity host = Robolectric.buildActivity(Host.class).setup().get();
		assertTrue(panel(host, R.id.vsong_name, "Morning Walk"));

		host.findViewById(R.id.vsong_play).performClick();
		assertTrue("paused", speaker(speaker, "getPlayerStatus", "\"status\":\"pause\""));
		DevPages.run(2500); // the panel lets one tap through every 2 s
		host.findViewById(R.id.vsong_play).performClick();
		assertTrue("playing", speaker(speaker, "getPlayerStatus", "\"status\":\"play\""));

		host.findViewById(R.id.vsong_next).performClick();
		assertTrue(panel(host, R.id.vsong_name, "Harbour Lights"));
		DevPages.run(2500); // the panel lets one tap through every 2 s
		host.findViewById(R.id.vsong_prev).performClick();
		assertTrue(panel(host, R.id.vsong_name, "Morning Walk"));

		SeekBar time = (SeekBar) host.findViewById(R.id.vseek_time);
		SeekBar.OnSeekBarChangeListener seek = shadowOf(time).getOnSeekBarChangeListener();
		seek.onStartTrackingTouch(time);
		time.setProgress(90);
		seek.onStopTrackingTouch(time);
		assertTrue("seeked", DevPages.runUntil(8000, new DevPages.Condition() {
			public boolean holds() throws Exception {
				String s = DevPages.api(speaker.ip, "getPlayerStatus");
				int at = s.indexOf("\"curpos\":\"") + 10;
				return Integer.parseInt(s.substring(at, s.indexOf('"', at))) >= 90000;
			}
		}));

		SeekBar volume = (SeekBar) host.findViewById(R.id.vseek_vol);
		SeekBar.OnSeekBarChangeListener vol = shadowOf(volume).getOnSeekBarChangeListener();
		vol.onStartTrackingTouch(volume);
		// a drag in steps of 2 (a jump on the first move counts as a stray touch, and a change
		// under 2 is not sent)
		final int target = volume.getProgress() + 16;
		for (int v = volume.getProgress() + 2; v <= target; v += 2) {
			volume.setProgress(v);
			vol.onProgressChanged(volume, v, true);
			DevPages.run(40);
		}
		vol.onStopTrackingTouch(volume);
		assertTrue("volume", speaker(speaker, "getPlayerStatus", "\"vol\":\"" + target + "\""));

		// loop mode: repeat all (0) goes to shuffle (2)
		host.findViewById(R.id.vsong_mode).performClick();
		assertTrue("loop mode", speaker(speaker, "getPlayerStatus", "\"loop\":\"2\""));

		// a network station has no next track: the panel turns next off once it is told
		DeviceItem station = new DeviceItem();
		station.name = "Kitchen";
		station.player.setTrackSource("STATION-NETWORK");
		WAApplication.instance.currentDevice = station;
		host.sendBroadcast(new Intent("all status   update"));
		DevPages.run(200);
		assertFalse(host.findViewById(R.id.vsong_next).isEnabled());
	}
}
