package com.galsaza.view.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galsaza.media.FavoriteStore;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.mymusic.FavouriteQueueFragment;
import com.galsaza.view.pagesmsccontent.mymusic.MyMusicFragment;
import com.galsaza.youzhuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * My folders: a new folder is made in edit mode, a song goes into it from the song options' "add
 * to folder" (pick mode), and the folder page plays it on the speaker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyMusicApp.class)
public class FoldersTest {

	@Test
	public void makesAFolderAddsASongAndPlaysTheFolder() throws Exception {
		final DeviceItem speaker = MyMusicPages.chooseSpeaker(MyMusicPages.LIVING_ROOM);
		MyMusicPages.Host host = MyMusicPages.host();
		MyMusicFragment folders = new MyMusicFragment();
		MyMusicPages.show(host, folders);

		// edit, "+", a name, OK
		folders.getView().findViewById(R.id.vmore).performClick();
		folders.getView().findViewById(R.id.vback).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.valias)).setText("Road Trip");
		dialog.findViewById(R.id.vconfirm).performClick();
		// the same name again is refused
		folders.getView().findViewById(R.id.vback).performClick();
		dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.valias)).setText("Road Trip");
		dialog.findViewById(R.id.vconfirm).performClick();
		assertTrue(dialog.isShowing());
		dialog.dismiss();
		folders.getView().findViewById(R.id.vmore).performClick();
		ListView list = (ListView) folders.getView().findViewById(R.id.vlist);
		final int row = MyMusicPages.rowWithText(list, "Road Trip");

		// "add to folder" from the song options opens the folders in pick mode; a tap adds the song
		AlbumInfo song = new AlbumInfo();
		song.title = "Morning Road";
		song.artist = "晨风";
		song.album = "清晨";
		song.playUri = "http://lp.music.ttpod.com/media/song/3002_128.mp3";
		song.sourceType = "TTPod";
		MyMusicFragment pick = new MyMusicFragment();
		pick.enablePickMode();
		pick.setSelectedFolder(song);
		host.getSupportFragmentManager().beginTransaction().add(R.id.vfrag, pick).addToBackStack(null).commit();
		MyMusicPages.top(host);
		ListView pickList = (ListView) pick.getView().findViewById(R.id.vlist);
		pickList.performItemClick(pickList.getAdapter().getView(row, null, pickList), row, row);
		assertEquals(1, new FavoriteStore().countTracks("Road Trip"));

		// the folder opens on its songs; play sends them to the speaker
		MyMusicPages.top(host);
		list = (ListView) folders.getView().findViewById(R.id.vlist);
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		final FavouriteQueueFragment page = (FavouriteQueueFragment) MyMusicPages.top(host);
		ListView songs = (ListView) page.getView().findViewById(R.id.vlist);
		ListAdapter rows = ((HeaderViewListAdapter) songs.getAdapter()).getWrappedAdapter();
		assertEquals(1, rows.getCount());
		page.getView().findViewById(R.id.vplay).performClick();
		assertTrue(MyMusicPages.runUntil(10000, new MyMusicPages.Condition() {
			public boolean holds() throws Exception {
				String status = MyMusicPages.api(speaker.ip, "getPlayerStatus");
				// "Morning Road" in hex
				return status.contains("\"status\":\"play\"") && status.contains("\"Title\":\"4D6F726E696E6720526F6164\"");
			}
		}));

		// "more" on the row offers the song options; "Add to My favourites" keeps it in the favourites
		moreButton((ViewGroup) rows.getView(0, null, songs)).performClick();
		PopupWindow options = shadowOf(host.getApplication()).getLatestPopupWindow();
		ListView optionList = (ListView) options.getContentView().findViewById(R.id.vlist);
		// favourites, My favourites, a playlist, the play queue, the singer, the album
		assertEquals(6, ((HeaderViewListAdapter) optionList.getAdapter()).getWrappedAdapter().getCount());
		optionList.performItemClick(optionList.getAdapter().getView(2, null, optionList), 2, 2);
		assertTrue(new FavoriteStore().isFavorite(song));
	}

	/** The row's "more" button: its last visible image that takes clicks. */
	static View moreButton(ViewGroup row) {
		View found = null;
		for (int i = 0; i < row.getChildCount(); i++) {
			View child = row.getChildAt(i);
			if (child instanceof ViewGroup) {
				View inner = moreButton((ViewGroup) child);
				if (inner != null)
					found = inner;
			} else if (child instanceof ImageView && child.hasOnClickListeners() && child.getVisibility() == View.VISIBLE) {
				found = child;
			}
		}
		return found;
	}
}
