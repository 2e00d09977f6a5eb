package com.galsaza.qa;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.galsaza.app.Splash2Activity;
import com.galsaza.app.WAApplication;
import com.galsaza.model.PlayerStatus;
import com.galsaza.start.StandIns;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.youzhuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new user's path against the stand-in speakers and web services: splash, search, the main screen lists the
 * speakers found, one is chosen, a TTPod song is tapped, and next/pause in the player panel reach the speaker
 * and come back as its state (the track title only changes with the speaker's LastChange event).
 */
@RunWith(RobolectricTestRunner.class)
public class UserPathTest {

	private Activity top;

	@Test
	public void nextAndPauseFromThePlayerPanelReachTheChosenSpeaker() throws Exception {
		top = Robolectric.buildActivity(Splash2Activity.class).setup().get();
		top.findViewById(R.id.vsplash_search).performClick();
		// the device search step hands over to the main screen once speakers are found
		assertTrue("main screen lists the speakers", poll(20000, new Callable<Boolean>() {
			public Boolean call() throws Exception {
				top = StandIns.topActivity(top);
				View hint = top.findViewById(R.id.vimg_know);
				if (hint != null && hint.isShown())
					hint.performClick();
				layout();
				ViewGroup list = (ViewGroup) top.findViewById(R.id.vdslv);
				return top instanceof MusicContentPagersActivity && list != null && list.getChildCount() >= 3;
			}
		}));
		((ViewGroup) top.findViewById(R.id.vdslv)).getChildAt(0).findViewById(R.id.vsong_album).performClick();
		assertNotNull("a current speaker", WAApplication.instance.currentDevice);
		final PlayerStatus player = WAApplication.instance.currentDevice.player;

		// left menu -> TTPod -> first chart -> first song
		idle();
		layout();
		tap(findText(top.getWindow().getDecorView(), top.getString(R.string.title_ttpod)));
		assertTrue("a TTPod chart", poll(10000, shown(R.id.vtitle)));
		tap(find(topPage(), R.id.vtitle));
		assertTrue("the chart's songs", poll(10000, shown(R.id.vsong_name)));
		tap(find(topPage(), R.id.vsong_name));
		assertTrue("the speaker plays the song", poll(10000, new Callable<Boolean>() {
			public Boolean call() {
				return "PLAYING".equals(player.getPlayStatus()) && !player.currentAlbum.title.isEmpty();
			}
		}));
		final String first = player.currentAlbum.title;

		((MusicContentPagersActivity) top).showPlayPage();
		idle();
		layout();
		View panel = top.findViewById(R.id.vplayctrl);
		panel.findViewById(R.id.vsong_next).performClick();
		assertTrue("the next track comes back from the speaker", poll(10000, new Callable<Boolean>() {
			public Boolean call() {
				return !player.currentAlbum.title.isEmpty() && !player.currentAlbum.title.equals(first);
			}
		}));
		panel.findViewById(R.id.vsong_play).performClick();
		assertTrue("paused", poll(10000, new Callable<Boolean>() {
			public Boolean call() {
				return "PAUSED_PLAYBACK".equals(player.getPlayStatus());
			}
		}));
	}

	/** The list of the page on top in the middle page's content frame. */
	private View topPage() {
		ViewGroup frame = (ViewGroup) top.findViewById(R.id.vfrag);
		return list(frame.getChildAt(frame.getChildCount() - 1));
	}

	private static View list(View view) {
		if (view instanceof AbsListView && view.isShown())
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = list(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	private Callable<Boolean> shown(final int id) {
		return new Callable<Boolean>() {
			public Boolean call() {
				layout();
				View page = topPage();
				return page != null && find(page, id) != null;
			}
		};
	}

	private static View find(View view, int id) {
		if (view.getId() == id && view.isShown())
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), id);
				if (found != null)
					return found;
			}
		return null;
	}

	private static View findText(View view, String text) {
		if (view instanceof TextView && view.isShown() && text.equals(String.valueOf(((TextView) view).getText())))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** A finger on the view: the nearest clickable row part, else the list row itself. */
	private static void tap(View view) {
		View row = view;
		while (!row.hasOnClickListeners() && row.getParent() instanceof View && !(row.getParent() instanceof AbsListView))
			row = (View) row.getParent();
		if (row.hasOnClickListeners()) {
			row.performClick();
		} else {
			AbsListView list = (AbsListView) row.getParent();
			int position = list.getPositionForView(row);
			list.performItemClick(row, position, list.getItemIdAtPosition(position));
		}
	}

	/** The screen as laid out on a phone, so that lists make their rows. */
	private void layout() {
		View root = top.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1080, 1920);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean poll(long timeoutMs, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end) {
			idle();
			if (condition.call())
				return true;
			Thread.sleep(50);
		}
		return false;
	}
}
