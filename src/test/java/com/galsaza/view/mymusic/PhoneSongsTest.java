package com.galsaza.view.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.ListView;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.mymusic.MyMusicBarFragment;
import com.galsaza.view.pagesmsccontent.mymusic.MyMusicTabsFragment;
import com.galsaza.youzhuan.R;

import org.almenex.server.MediaLibrary;
import org.almenex.server.MediaRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's songs (from the MediaStore) are listed by the phone row of My Music after a refresh;
 * a tapped song plays on the speaker from the phone's content server, which serves its bytes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyMusicApp.class)
public class PhoneSongsTest {

	/** The MediaStore's audio table with the songs put on the phone here. */
	public static class Audio extends ContentProvider {
		static final List<Object[]> rows = new ArrayList<Object[]>();
		static final String[] COLUMNS = { "_id", "title", "_data", "artist", "mime_type", "_size", "duration", "album", "album_id" };

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			String[] columns = projection == null ? COLUMNS : projection;
			MatrixCursor c = new MatrixCursor(columns);
			for (Object[] row : rows) {
				Object[] values = new Object[columns.length];
				for (int i = 0; i < columns.length; i++)
					for (int j = 0; j < COLUMNS.length; j++)
						if (COLUMNS[j].equals(columns[i]))
							values[i] = row[j];
				c.addRow(values);
			}
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** The phone's pictures are shared as well; one whose type was never stored does not end the scan. */
	@Test
	public void aPictureWithoutAStoredTypeLeavesTheOthersShared() throws Exception {
		Audio.rows.clear();
		Audio.rows.add(new Object[] { 31, "Sketch", "/sdcard/Pictures/sketch", null, null, 10L, 0L, null, 0 });
		Audio.rows.add(new Object[] { 32, "Harbour", "/sdcard/Pictures/harbour.jpg", null, "image/jpeg", 20L, 0L, null, 0 });
		Robolectric.setupContentProvider(Audio.class, "media");
		MediaLibrary.loadImages();
		assertNotNull(MediaRegistry.get("image-item-32"));
	}

	@Test
	public void listsThePhoneSongsAndPlaysOneFromThePhone() throws Exception {
		String[][] songs = { { "Blue Hour", "Ada Lind", "Field Notes" }, { "Cedar", "Ada Lind", "Field Notes" },
				{ "Northbound", "Quiet Hours", "Lanterns" } };
		Audio.rows.clear();
		for (int i = 0; i < songs.length; i++) {
			File f = File.createTempFile("song" + i, ".mp3");
			f.deleteOnExit();
			FileOutputStream out = new FileOutputStream(f);
			out.write(("ID3 bytes of " + songs[i][0]).getBytes("UTF-8"));
			out.close();
			Audio.rows.add(new Object[] { 11 + i, songs[i][0], f.getPath(), songs[i][1], "audio/mpeg", f.length(), 180000L, songs[i][2], 5 + i });
		}
		Robolectric.setupContentProvider(Audio.class, "media");
		// what the app does when the network comes up (ConnectivityReceiver's loading thread)
		MediaLibrary.loadAudio(null);

		final DeviceItem speaker = MyMusicPages.chooseSpeaker(MyMusicPages.LIVING_ROOM);
		final MyMusicPages.Host host = MyMusicPages.host();
		MyMusicBarFragment hub = new MyMusicBarFragment();
		MyMusicPages.show(host, hub);
		ListView rows = (ListView) hub.getView().findViewById(R.id.vlist);
		// the phone row counts the songs
		assertEquals(3, ((com.galsaza.adapter.MusicBarAdapter) rows.getAdapter()).getAllItems().get(0).index);
		rows.getAdapter().getView(0, null, rows).performClick();
		final MyMusicTabsFragment phone = (MyMusicTabsFragment) MyMusicPages.top(host);

		// the refresh button scans the storage and reads the MediaStore again
		phone.getView().findViewById(R.id.vmore).performClick();
		final ListView list = (ListView) phone.getView().findViewById(R.id.vlist);
		assertTrue(MyMusicPages.runUntil(15000, new MyMusicPages.Condition() {
			public boolean holds() {
				return list.getAdapter() != null && list.getAdapter().getCount() == 3;
			}
		}));
		// the song tab is sorted by title
		final AlbumInfo second = (AlbumInfo) list.getAdapter().getItem(1);
		assertEquals("Cedar", second.title);

		list.getAdapter().getView(1, null, list).performClick();
		assertTrue(MyMusicPages.runUntil(10000, new MyMusicPages.Condition() {
			public boolean holds() throws Exception {
				String status = MyMusicPages.api(speaker.ip, "getPlayerStatus");
				return status.contains("\"status\":\"play\"") && status.contains("\"Title\":\"" + LastPlayedTest.hex("Cedar") + "\"");
			}
		}));
		// the speaker fetched the song's bytes from the phone's content server
		byte[] cedar = "ID3 bytes of Cedar".getBytes("UTF-8");
		final String fetched = "\"fetched\":\"" + cedar.length + ":"
				+ String.format("%040x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("SHA-1").digest(cedar))) + "\"";
		assertTrue(MyMusicPages.runUntil(10000, new MyMusicPages.Condition() {
			public boolean holds() throws Exception {
				return MyMusicPages.api(speaker.ip, "getPlayerStatus").contains(fetched);
			}
		}));

		// the artist tab lists each artist once; an artist opens a page of that artist's songs
		phone.getView().findViewById(R.id.vmusic_tab_singer).performClick();
		assertTrue(MyMusicPages.runUntil(5000, new MyMusicPages.Condition() {
			public boolean holds() {
				return list.getAdapter().getCount() == 2;
			}
		}));
		int ada = MyMusicPages.rowWithText(list, "Ada Lind");
		list.getAdapter().getView(ada, null, list).performClick();
		android.support.v4.app.Fragment detail = MyMusicPages.top(host);
		assertTrue(detail instanceof com.galsaza.view.pagesmsccontent.mymusic.LocalAlbumDetailFragment);
		ListView adaSongs = (ListView) detail.getView().findViewById(R.id.vlist);
		assertEquals(2, adaSongs.getAdapter().getCount());
	}
}
