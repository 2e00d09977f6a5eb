package com.galsaza.view.devpages;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.lightctrl.LightCtrlActivity;
import com.galsaza.youzhuan.R;
import com.views.view.seekbar.MapCircleSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The light page drives the speaker's light over its MCU pass-through port; the circle shows the
 * brightness the speaker reports back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevPagesApp.class)
public class LightControlTest {

	static boolean shows(final MapCircleSeekBar circle, final int brightness) throws Exception {
		return DevPages.runUntil(5000, new DevPages.Condition() {
			public boolean holds() {
				return circle.getProgress() == brightness;
			}
		});
	}

	static void touch(View view, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void dimsSwitchesAndSetsTheLight() throws Exception {
		DeviceItem speaker = DevPages.find(DevPages.LIVING_ROOM);
		WAApplication.instance.currentDevice = speaker;
		Activity page = Robolectric.buildActivity(LightCtrlActivity.class).setup().get();
		View root = page.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1080, 1920);
		final MapCircleSeekBar circle = (MapCircleSeekBar) page.findViewById(R.id.vlightctrl_circle);

		// the speaker's light starts at 60 (stand-in default) and reports it on connect
		assertTrue(shows(circle, 60));
		page.findViewById(R.id.vbulb_btn_max).performClick();
		assertTrue(shows(circle, 70));
		page.findViewById(R.id.vbulb_btn_min).performClick();
		page.findViewById(R.id.vbulb_btn_min).performClick();
		assertTrue(shows(circle, 50));

		page.findViewById(R.id.vbulb_btn_onoff).performClick();
		assertTrue("off reports 0", shows(circle, 0));
		page.findViewById(R.id.vbulb_btn_onoff).performClick();
		assertTrue("on again", shows(circle, 50));

		for (int id : new int[] { R.id.vbtn_night, R.id.vbtn_bright, R.id.vbtn_warm })
			page.findViewById(id).performClick();
		DevPages.run(500);

		// the slider: a touch at three o'clock is 25 %
		float x = circle.getWidth() - 1, y = circle.getHeight() / 2f;
		touch(circle, MotionEvent.ACTION_DOWN, x, y);
		touch(circle, MotionEvent.ACTION_UP, x, y);
		circle.setProgressMapped(0); // only the speaker's report may bring it back
		assertTrue(shows(circle, 25));
		page.findViewById(R.id.vbulb_btn_max).performClick();
		assertTrue(shows(circle, 35));
		// back to the stand-in default (60 %, 216 degrees clockwise from the top) for the other tests
		double angle = Math.toRadians(216 - 90);
		float r = Math.min(circle.getWidth(), circle.getHeight()) / 3f;
		x = (float) (circle.getWidth() / 2f + r * Math.cos(angle));
		y = (float) (circle.getHeight() / 2f + r * Math.sin(angle));
		touch(circle, MotionEvent.ACTION_DOWN, x, y);
		touch(circle, MotionEvent.ACTION_UP, x, y);
		assertTrue(shows(circle, 60));
	}
}
