/*
 * Creates a folder "Gym" holding one song through MusicFolderDao and FavoriteStore, then opens
 * MyMusicFragment in edit mode. FoldersTest.moreButton finds the row's rename button, and the
 * dialog's name field and OK must rename the folder and carry its one track to "Workout".
 * deleteButton then finds the row's delete button, which must remove the folder, its tracks and
 * one list row.
 */
package com.galsaza.view.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.galsaza.media.FavoriteStore;
import com.galsaza.media.MusicFolderDao;
import com.galsaza.model.AlbumInfo;
import com.galsaza.view.pagesmsccontent.mymusic.MyMusicFragment;
import com.galsaza.youzhuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** In edit mode a folder is renamed (its songs go with it) and deleted (with its songs). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyMusicApp.class)
public class FolderEditTest {

	@Test
	public void renamesAndDeletesAFolder() throws Exception {
		new MusicFolderDao().addFolder("Gym");
		AlbumInfo song = new AlbumInfo();
		song.title = "Umbrella";
		song.artist = "TTPod Artist";
		song.playUri = "http://lp.music.ttpod.com/media/song/3004_128.mp3";
		song.sourceType = "TTPod";
		new FavoriteStore().addSong(song, "Gym");

		MyMusicPages.Host host = MyMusicPages.host();
		MyMusicFragment folders = new MyMusicFragment();
		MyMusicPages.show(host, folders);
		// vmore puts the page into edit mode, which the row buttons below rely on.
		folders.getView().findViewById(R.id.vmore).performClick();
		ListView list = (ListView) folders.getView().findViewById(R.id.vlist);

		// the row's rename button, a new name, OK
		int row = MyMusicPages.rowWithText(list, "Gym");
		// moreButton returns the last visible clickable image in the row, which is taken as rename
		// here; deleteButton returns the first.
		FoldersTest.moreButton((ViewGroup) list.getAdapter().getView(row, null, list)).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.valias)).setText("Workout");
		dialog.findViewById(R.id.vconfirm).performClick();
		// Checked straight after the click with no polling, so the rename must be finished when
		// the click returns.
		assertFalse(new MusicFolderDao().folderExists("Gym"));
		assertTrue(new MusicFolderDao().folderExists("Workout"));
		assertEquals(1, new FavoriteStore().countTracks("Workout"));
		// The row is looked up again by its new name, since its position may change after the
		// rename.
		row = MyMusicPages.rowWithText(list, "Workout");

		// the row's delete button removes the folder and its songs
		int rows = list.getAdapter().getCount();
		deleteButton((ViewGroup) list.getAdapter().getView(row, null, list)).performClick();
		assertFalse(new MusicFolderDao().folderExists("Workout"));
		assertEquals(0, new FavoriteStore().countTracks("Workout"));
		// The row count before the delete is the baseline, so exactly one row must go.
		assertEquals(rows - 1, list.getAdapter().getCount());
	}

	/** The row's delete button: its first visible image that takes clicks. */
	static View deleteButton(ViewGroup row) {
		// Searches depth first and returns the first match, so a nested group is searched before
		// its later siblings; it returns null when no child matches.
		for (int i = 0; i < row.getChildCount(); i++) {
			View child = row.getChildAt(i);
			if (child instanceof ViewGroup) {
				View inner = deleteButton((ViewGroup) child);
				if (inner != null)
					return inner;
			} else if (child instanceof ImageView && child.hasOnClickListeners() && child.getVisibility() == View.VISIBLE) {
				return child;
			}
		}
		return null;
	}
}
