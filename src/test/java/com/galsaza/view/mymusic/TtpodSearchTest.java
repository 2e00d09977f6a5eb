/*
 * Drives the search page under Robolectric against the speaker that MyMusicPages.chooseSpeaker
 * selects. Each test opens the page, taps the search box to raise a popup, types "Rain" into the
 * search view's first child and taps its third child to submit, then polls until at least three
 * results are listed. From there a test plays a result, switches to the album tab and plays an
 * album track, opens the singer page from a song's options, or saves the search to a preset key.
 * Playback is confirmed by polling the speaker's getPlayerStatus answer for a play status and the
 * expected Title field.
 */
package com.galsaza.view.mymusic;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.galsaza.adapter.SearchResultAdapter;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.SearchView;
import com.galsaza.view.pagesmsccontent.preset.TTPodSearchFragment;
import com.galsaza.youzhuan.R;
import com.pulltorefresh.library.view.PTRListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** The TTPod search page: a keyword typed in the search box lists the songs found; a tapped song plays on the speaker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyMusicApp.class)
public class TtpodSearchTest {

	/**
	 * Plays the second search result directly and checks that the speaker reports it playing.
	 */
	@Test
	public void searchesAndPlaysAFoundSongOnTheSpeaker() throws Exception {
		// Kept final so the anonymous conditions below can read the speaker's ip.
		final DeviceItem speaker = MyMusicPages.chooseSpeaker(MyMusicPages.LIVING_ROOM);
		MyMusicPages.Host host = MyMusicPages.host();
		TTPodSearchFragment page = new TTPodSearchFragment();
		MyMusicPages.show(host, page);

		// The tap on the search box is what raises the popup, so the popup lookup must come
		// straight after it.
		page.getView().findViewById(R.id.vsearch_box).performClick();
		// Takes the most recently shown popup, which at this point is the one the search-box tap
		// opened.
		PopupWindow popup = org.robolectric.Shadows.shadowOf(host.getApplication()).getLatestPopupWindow();
		SearchView box = (SearchView) popup.getContentView().findViewById(R.id.vsearch_view);
		((EditText) box.getChildAt(0)).setText("Rain");
		// The search view's children are addressed by position: index 0 is the text field and
		// index 2 is tapped to submit, so a change in that view's child order breaks this step.
		box.getChildAt(2).performClick();

		// The pull-to-refresh view wraps a ListView, and getRefreshableView returns that inner
		// list, whose adapter the results helper unwraps.
		final ListView list = ((PTRListView) page.getView().findViewById(R.id.vlist)).getRefreshableView();
		// Polls for up to the given bound until three rows exist, since results arrive
		// asynchronously; runUntil's boolean is asserted, so a timeout fails the test.
		assertTrue(MyMusicPages.runUntil(15000, new MyMusicPages.Condition() {
			public boolean holds() {
				return results(list).getCount() >= 3;
			}
		}));
		// most picked first: "Rain Letter", then "Umbrella" and "雨后" from the album "Rain Letters"
		SearchResultAdapter results = results(list);
		// The actual first title is passed as the assertion message, so a failure shows what came
		// first instead.
		assertTrue(results.getData().get(0).title, results.getData().get(0).title.equals("Rain Letter"));

		// Builds a fresh row for position 1 (the second result) and clicks the row itself, relying
		// on the row's own click handler rather than the list's item-click path.
		View row = results.getView(1, null, list);
		row.performClick();
		assertTrue(MyMusicPages.runUntil(10000, new MyMusicPages.Condition() {
			public boolean holds() throws Exception {
				// Asks the chosen speaker for its player status on every poll, so the wait ends
				// only once the speaker itself reports the song.
				String status = MyMusicPages.api(speaker.ip, "getPlayerStatus");
				// "Umbrella" in hex
				return status.contains("\"status\":\"play\"") && status.contains("\"Title\":\"556D6272656C6C61\"");
			}
		}));
	}

	/**
	 * Finds an album through the album tab, opens it, and plays its third track on the speaker.
	 */
	@Test
	public void opensAFoundAlbumAndPlaysItsSongs() throws Exception {
		final DeviceItem speaker = MyMusicPages.chooseSpeaker(MyMusicPages.LIVING_ROOM);
		final MyMusicPages.Host host = MyMusicPages.host();
		TTPodSearchFragment page = new TTPodSearchFragment();
		MyMusicPages.show(host, page);
		page.getView().findViewById(R.id.vsearch_box).performClick();
		PopupWindow popup = org.robolectric.Shadows.shadowOf(host.getApplication()).getLatestPopupWindow();
		SearchView box = (SearchView) popup.getContentView().findViewById(R.id.vsearch_view);
		((EditText) box.getChildAt(0)).setText("Rain");
		box.getChildAt(2).performClick();
		final ListView list = ((PTRListView) page.getView().findViewById(R.id.vlist)).getRefreshableView();
		assertTrue(MyMusicPages.runUntil(15000, new MyMusicPages.Condition() {
			public boolean holds() {
				return results(list).getCount() >= 3;
			}
		}));

		// the album tab finds the album "Rain Letters"; a tap opens its page
		((RadioGroup) list.findViewById(R.id.songinfo_radiogroup)).check(R.id.radio_album);
		// Switching tabs reloads the list, so this waits until the first entry's album matches
		// rather than only for a row count.
		assertTrue(MyMusicPages.runUntil(15000, new MyMusicPages.Condition() {
			public boolean holds() {
				return results(list).getCount() >= 1 && "Rain Letters".equals(results(list).getData().get(0).album);
			}
		}));
		// Tapping the first album row opens the album page, which top(host) then returns.
		results(list).getView(0, null, list).performClick();
		// The album page's list is cast directly to ListView, unlike the search page's
		// pull-to-refresh list.
		final ListView songs = (ListView) MyMusicPages.top(host).getView().findViewById(R.id.vlist);
		assertTrue(MyMusicPages.runUntil(15000, new MyMusicPages.Condition() {
			public boolean holds() {
				// The adapter may still be null while the album page loads, so it is checked
				// before the results helper unwraps it; exactly three songs are required.
				return songs.getAdapter() != null && results(songs).getCount() == 3;
			}
		}));
		// Clicks the third song (index 2).
		results(songs).getView(2, null, songs).performClick();
		// The expected title is read from the same adapter row that was clicked, so the check
		// follows whatever the album page listed.
		final String title = results(songs).getData().get(2).title;
		assertTrue(MyMusicPages.runUntil(10000, new MyMusicPages.Condition() {
			public boolean holds() throws Exception {
				String status = MyMusicPages.api(speaker.ip, "getPlayerStatus");
				// The title is encoded through LastPlayedTest.hex to match the form the status
				// answer carries.
				return status.contains("\"status\":\"play\"") && status.contains("\"Title\":\"" + LastPlayedTest.hex(title) + "\"");
			}
		}));
	}

	/**
	 * Opens the singer page through the options popup of the first result and plays the singer's
	 * second song.
	 */
	@Test
	public void opensTheSingerPageFromTheSongOptions() throws Exception {
		final DeviceItem speaker = MyMusicPages.chooseSpeaker(MyMusicPages.LIVING_ROOM);
		final MyMusicPages.Host host = MyMusicPages.host();
		TTPodSearchFragment page = new TTPodSearchFragment();
		MyMusicPages.show(host, page);
		page.getView().findViewById(R.id.vsearch_box).performClick();
		PopupWindow popup = org.robolectric.Shadows.shadowOf(host.getApplication()).getLatestPopupWindow();
		SearchView box = (SearchView) popup.getContentView().findViewById(R.id.vsearch_view);
		((EditText) box.getChildAt(0)).setText("Rain");
		box.getChildAt(2).performClick();
		final ListView list = ((PTRListView) page.getView().findViewById(R.id.vlist)).getRefreshableView();
		assertTrue(MyMusicPages.runUntil(15000, new MyMusicPages.Condition() {
			public boolean holds() {
				return results(list).getCount() >= 3;
			}
		}));

		// "more" on "Rain Letter", then "Singer": the page of 林小雨 with her songs
		results(list).getView(0, null, list).findViewById(R.id.vmore).performClick();
		// The tap on the row's "more" control opens a new popup, which replaces the search popup
		// as the latest one.
		PopupWindow options = org.robolectric.Shadows.shadowOf(host.getApplication()).getLatestPopupWindow();
		ListView optionList = (ListView) options.getContentView().findViewById(R.id.vlist);
		// favourites, My favourites, a playlist, the play queue, the singer, the album
		assertTrue(((android.widget.HeaderViewListAdapter) optionList.getAdapter()).getWrappedAdapter().getCount() == 6);
		// Position and id are both 5 and the view comes from the header-wrapped adapter, so any
		// header rows shift which option this reaches.
		optionList.performItemClick(optionList.getAdapter().getView(5, null, optionList), 5, 5);
		assertTrue(MyMusicPages.runUntil(15000, new MyMusicPages.Condition() {
			public boolean holds() {
				// The top fragment changes while the singer page is loading, so it is re-read on
				// every poll.
				android.support.v4.app.Fragment top = MyMusicPages.top(host);
				// The view is checked for null before findViewById, because the fragment can be on
				// top before its view exists.
				if (!(top instanceof com.galsaza.view.pagesmsccontent.search.callbacks.TtpodSingerSongsFragment) || top.getView() == null)
					return false;
				ListView songs = ((PTRListView) top.getView().findViewById(R.id.vlist)).getRefreshableView();
				return songs.getAdapter() != null && results(songs).getCount() >= 3;
			}
		}));
		// Looked up again outside the condition, since the list found inside it is local to that
		// anonymous class.
		ListView songs = ((PTRListView) MyMusicPages.top(host).getView().findViewById(R.id.vlist)).getRefreshableView();
		// Clicks the second singer song (index 1) and then takes its title from the same row.
		results(songs).getView(1, null, songs).performClick();
		final String title = results(songs).getData().get(1).title;
		assertTrue(MyMusicPages.runUntil(10000, new MyMusicPages.Condition() {
			public boolean holds() throws Exception {
				String status = MyMusicPages.api(speaker.ip, "getPlayerStatus");
				return status.contains("\"status\":\"play\"") && status.contains("\"Title\":\"" + LastPlayedTest.hex(title) + "\"");
			}
		}));
	}

	/**
	 * Saves the current search into the third preset key and checks the speaker's key mapping.
	 */
	@Test
	public void savesTheSearchIntoAPresetKey() throws Exception {
		// Only selects the speaker; this test reads the key mapping rather than the player status.
		MyMusicPages.chooseSpeaker(MyMusicPages.LIVING_ROOM);
		final MyMusicPages.Host host = MyMusicPages.host();
		TTPodSearchFragment page = new TTPodSearchFragment();
		MyMusicPages.show(host, page);
		page.getView().findViewById(R.id.vsearch_box).performClick();
		PopupWindow popup = org.robolectric.Shadows.shadowOf(host.getApplication()).getLatestPopupWindow();
		SearchView box = (SearchView) popup.getContentView().findViewById(R.id.vsearch_view);
		((EditText) box.getChildAt(0)).setText("Rain");
		box.getChildAt(2).performClick();
		final ListView list = ((PTRListView) page.getView().findViewById(R.id.vlist)).getRefreshableView();
		assertTrue(MyMusicPages.runUntil(15000, new MyMusicPages.Condition() {
			public boolean holds() {
				return results(list).getCount() >= 3;
			}
		}));

		// the menu's preset entry shows the speaker's keys; the third key takes the search
		page.getView().findViewById(R.id.vmore).performClick();
		// The menu tap opens a dialog, and its preset entry is clicked to ask for the key grid.
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.vpresetlayout).performClick();
		// An AtomicReference lets the anonymous condition hand the grid it finds back out, since
		// captured locals must be final.
		final java.util.concurrent.atomic.AtomicReference<android.widget.GridView> keys = new java.util.concurrent.atomic.AtomicReference<android.widget.GridView>();
		assertTrue(MyMusicPages.runUntil(10000, new MyMusicPages.Condition() {
			public boolean holds() {
				PopupWindow shown = org.robolectric.Shadows.shadowOf(host.getApplication()).getLatestPopupWindow();
				// Only a showing PresetPopupWindow counts; until it appears, the latest popup may
				// still be an earlier one, such as the search popup.
				if (!(shown instanceof com.galsaza.view.dialog.PresetPopupWindow) || !shown.isShowing())
					return false;
				keys.set((android.widget.GridView) shown.getContentView().findViewById(R.id.vgrid));
				// More than two keys are needed so that index 2 exists for the tap below.
				return keys.get().getAdapter().getCount() > 2;
			}
		}));
		// Taps the third key (index 2).
		keys.get().getAdapter().getView(2, null, keys.get()).performClick();
		assertTrue(MyMusicPages.runUntil(15000, new MyMusicPages.Condition() {
			public boolean holds() throws Exception {
				java.util.List<org.teleal.cling.support.c.a.b.PresetKey> mapping = MyMusicPages.presetKeys();
				// Expects the third mapping entry to hold the keyword followed by the search-type
				// suffix; a null or short mapping keeps the wait going.
				return mapping != null && mapping.size() > 2 && "Rain_#~ttpodsearch".equals(mapping.get(2).a);
			}
		}));
	}

	/**
	 * Unwraps the header-wrapped adapter of a result list; the list must already have a
	 * header-wrapped SearchResultAdapter, or the casts or the call on a null adapter throw.
	 */
	static SearchResultAdapter results(ListView list) {
		return (SearchResultAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}
}
