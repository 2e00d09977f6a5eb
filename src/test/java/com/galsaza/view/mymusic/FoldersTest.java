package com.galsaza.view.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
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
		assertEquals(1, list.getAdapter().getCount());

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
		pickList.performItemClick(pickList.getAdapter().getView(0, null, pickList), 0, 0);
		assertEquals(1, new FavoriteStore().countTracks("Road Trip"));

		// the folder opens on its songs; play sends them to the speaker
		MyMusicPages.top(host);
		list = (ListView) folders.getView().findViewById(R.id.vlist);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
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
	}
}
