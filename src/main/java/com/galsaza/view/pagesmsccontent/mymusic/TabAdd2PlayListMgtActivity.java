/*
 * Screen for choosing a playlist to receive the songs passed in the ADD_TO_PLAYLIST intent extra.
 * onCreate builds the list with the favourites entry first, then one entry per MusicFolderDao
 * folder. Each entry carries its song count and, when it has songs, its first song.
 * addSongsToPlaylist adds the selected songs to the playlist at a given row and shows a toast
 * saying whether anything new was stored. showMkdirDialog prepares and shows the new-folder
 * dialog.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.adapter.PlaylistAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.media.FavoriteStore;
import com.galsaza.media.MusicFolderDao;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.ItemViewState;
import com.galsaza.model.ListEntry;
import com.galsaza.view.dialog.AliasEditorDialog;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

public class TabAdd2PlayListMgtActivity extends Activity {
	private Button backButton = null;
	private TextView titleView = null;
	private Button editButton = null;
	ListView playlistView = null;

	MusicFolderDao playlistStore;
	FavoriteStore songStore;
	AliasEditorDialog mkdirDialog;

	List<ListEntry> playlistEntries = null;

	List<ItemViewState> selectedSongs = null;

	PlaylistAdapter playlistAdapter = null;

	@SuppressWarnings({ "unchecked" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_tabmusic_add2playlist);

		backButton = (Button) this.findViewById(R.id.vback);
		titleView = (TextView) this.findViewById(R.id.vtitle);
		editButton = (Button) findViewById(R.id.vedit);
		playlistView = (ListView) this.findViewById(R.id.vlist);

		String title = titleView.getText().toString().trim().toUpperCase();
		titleView.setText(title);

		playlistStore = new MusicFolderDao();
		mkdirDialog = new AliasEditorDialog(this);
		songStore = new FavoriteStore();

		// This is an unchecked cast of the serialized extra. addSongsToPlaylist iterates the list
		// without a null check.
		selectedSongs = (List<ItemViewState>) this.getIntent()
				.getSerializableExtra("ADD_TO_PLAYLIST");

		ListView vlst = playlistView;
		{
			playlistEntries = new ArrayList<ListEntry>();
			List<String> list = playlistStore.getFolders();

			List<AlbumInfo> songs = songStore
					.getSongs("@Favorite5_@_2_@_0Default");
			// The favourites entry is always at position 0 and uses the localized title.
			// addSongsToPlaylist later matches rows against that title to route songs to the
			// favourites store key.
			ListEntry entry = new ListEntry(
					getString(R.string.title_favourite),
					songStore.getSongCount("@Favorite5_@_2_@_0Default"));
			if (songs.size() > 0) {
				entry.setItem(songs.get(0));
			}
			playlistEntries.add(entry);

			for (String item : list) {
				entry = new ListEntry(item, songStore.getSongCount(item));
				songs = songStore.getSongs(item);
				if (songs.size() > 0) {
					entry.setItem(songs.get(0));
				}
				playlistEntries.add(entry);
			}
			PlaylistAdapter adapter = new PlaylistAdapter(getApplicationContext());
			adapter.setItems(playlistEntries);
			vlst.setAdapter(adapter);
		}

		backButton.setOnClickListener(new FinishClickListener(this));
		editButton.setOnClickListener(new ConfirmClickListener(this));

		playlistView.setOnItemClickListener(new ItemSelectListener(this));
	}

	void showMkdirDialog() {
		mkdirDialog.setTitleText(getString(R.string.my_music_mkdir));
		mkdirDialog.setInputText("");
		mkdirDialog.setHintText(getString(R.string.my_music_mkdir_holder));
		// Each time the dialog is shown, a fresh NewDirDialogCallback replaces the previous
		// listener and the input text is cleared.
		mkdirDialog.listener = new NewDirDialogCallback(this);
		mkdirDialog.show();
	}

	void addSongsToPlaylist(int position) {
		ListAdapter adapter = playlistView.getAdapter();
		String folderName = "";
		// The folder name stays empty when the list's adapter is not a PlaylistAdapter.
		if (adapter instanceof PlaylistAdapter) {
			folderName = ((ListEntry) ((PlaylistAdapter) adapter).getItems()
					.get(position)).name;
		}

		boolean added = false;
		boolean handled = false;
		// A null entry ends the whole method and skips the toast, even if earlier songs were
		// already stored.
		for (ItemViewState item : selectedSongs) {
			if (item == null) {
				return;
			}
			AlbumInfo song = item.getItem();
			if (song != null) {
				// Names are compared after trimming. A row matching the favourites title stores
				// into the favourites key and checks duplicates with isFavorite instead of
				// containsSong.
				if (folderName.trim().equals(
						getString(R.string.title_favourite).trim())) {
					if (!songStore.isFavorite(song)) {
						songStore.addSong(song, "@Favorite5_@_2_@_0Default");
						added = true;
					}
					handled = true;
					continue;
				}
				if (!songStore.containsSong(song, folderName)) {
					songStore.addSong(song, folderName);
					added = true;
				}
				handled = true;
			}
		}

		// handled means at least one song was non-null, and added picks the toast. Three songs
		// that were all already present give the exists toast, while one newly stored song gives
		// the added toast.
		if (handled) {
			if (added) {
				WAApplication.instance.showToast(this,
						getString(R.string.my_music_addsong));
			} else {
				WAApplication.instance.showToast(this,
						getString(R.string.my_music_existssong));
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
