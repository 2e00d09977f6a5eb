/*
 * Page listing the user's music folders with their track counts, using MusicFolderDao for folder
 * names and FavoriteStore for the tracks in them. onCreateView inflates the layout, initViews
 * finds the widgets and loads the browse adapter, and bindListeners attaches the package's
 * listeners, which read and write this fragment's fields directly. Edit mode swaps in a
 * FolderEditAdapter over folderItems. In pick mode, a tapped row's name is added as a song to
 * selectedFolder instead of opening the folder.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.adapter.FolderEditAdapter;
import com.galsaza.adapter.FolderListAdapter;
import com.galsaza.media.FavoriteStore;
import com.galsaza.media.MusicFolderDao;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.ListEntry;
import com.galsaza.model.SongListItem;
import com.galsaza.view.dialog.AliasEditorDialog;
import com.galsaza.view.pagesmsccontent.ContentPageFragment;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

public final class MyMusicFragment extends ContentPageFragment{

	TextView titleView;
	Button editButton;
	Button backButton;

	ListView listView;
	/**
	 * Null until edit mode is first entered. loadEditAdapter rebuilds it each time, and the create
	 * and delete paths change it in place before notifying the adapter.
	 */
	List<ListEntry> folderItems = null;
	TextView emptyLabel;
	AliasEditorDialog inputDialog;

	String title = "";
	final boolean readOnly = false;
	/**
	 * When true the list shows the FolderEditAdapter and the back button adds folders.
	 * EditToggleClickListener flips it.
	 */
	boolean editMode = false;
	/**
	 * Set only through enablePickMode and never cleared in this class.
	 */
	boolean pickMode = false;

	/**
	 * Stores for the music folders and the tracks they contain.
	 */
	MusicFolderDao folderStore;
	FavoriteStore trackStore;
	AlbumInfo selectedFolder;

	View rootView;

	@Override
	public void refreshData(){

	}

	/**
	 * Initialize the components for this class.
	 */
	@Override
	public void initViews(){
		// rootView must already be inflated, as onCreateView does before calling this.
		listView = (ListView)rootView.findViewById(R.id.vlist);
		titleView = (TextView)rootView.findViewById(R.id.vtitle);
		backButton = (Button)rootView.findViewById(R.id.vback);
		editButton = (Button)rootView.findViewById(R.id.vmore);
		emptyLabel = (TextView)rootView.findViewById(R.id.tv_playlist_label);
		title = getString(R.string.my_music_allsongs);
		titleView.setText(title.toUpperCase());
		inputDialog = new AliasEditorDialog(getActivity());

		editMode = false;
		// Clearing the background before setting the back icon matches the path in
		// EditToggleClickListener that leaves edit mode, so every load starts in browse mode.
		backButton.setBackgroundResource(0);
		editButton.setText(R.string.my_music_edit);
		backButton.setBackgroundResource(R.drawable.select_icon_menu_back);
		loadFolderAdapter();
	}

	/**
	 * Sets the folder that picked songs are added to.
	 * @param folder
	 */
	public void setSelectedFolder(AlbumInfo folder){
		selectedFolder = folder;
	}

	@Override
	public void bindListeners(){
		// Must run after initViews, because it reads the widgets and list that initViews looks up.
		bindScrollListener(listView);
		editButton.setOnClickListener(new EditToggleClickListener(this));
		backButton.setOnClickListener(new AddFolderClickListener(this));
		listView.setOnItemClickListener(new MyMusicItemClickListener(this));
	}

	public void enablePickMode(){
		pickMode = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The stores are created here, before onCreateView, so that loadFolderAdapter finds them
		// when initViews runs.
		folderStore = new MusicFolderDao();
		trackStore = new FavoriteStore();


	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frag_menu_mymusic, null);
		initViews();
		bindListeners();
		System.out.println("createNormalAdapter , onCreateView:");
		return rootView;
	}

	/**
	 * Builds the browse-mode list with one SongListItem per folder name and the folder's track
	 * count in its position field. For example, folder A with 3 tracks and folder B with none give
	 * two rows with positions 3 and 0.
	 */
	void loadFolderAdapter(){
		ListView listView = this.listView;
		int count = 0;
		List<SongListItem> items = new ArrayList<SongListItem>();


		List<String> folders = folderStore.getFolders();
		System.out.println("createNormalAdapter , folders:"+folders.size());
		for(int i = 0; i < folders.size();i++){
			SongListItem item = new SongListItem(folders.get(i));
			item.position = trackStore.countTracks(folders.get(i));
			items.add(item);
		}

        // count is 1 only when no folders exist, which shows the empty label; any folder hides it.
        if (items.size() > 0) {
            count = 0;
        } else {
            count = 1;
        }
		if (count == 1) {
			emptyLabel.setVisibility(View.VISIBLE);
		}
		else {
			emptyLabel.setVisibility(View.GONE);
		}
		listView.setAdapter(new FolderListAdapter(getActivity(), items));
	}

	/**
	 * Shows the folders in an editable list.
	 */
	static void loadEditAdapter(MyMusicFragment frag){
		ListView listView = frag.listView;
		// A fresh list on each entry into edit mode, with one ListEntry per folder holding its
		// name and track count.
		frag.folderItems = new ArrayList<ListEntry>();

		for(String name : frag.folderStore.getFolders())
			frag.folderItems.add(
					new ListEntry(name, frag.trackStore.countTracks(name)));

		FolderEditAdapter adapter = new FolderEditAdapter(
				frag.getActivity(), frag.folderItems, frag.listView);
		// The listener receives the adapter so it can redraw after a delete or rename.
		adapter.setOnFolderEditListener(new FolderActionListener(frag, adapter));
		listView.setAdapter(adapter);
	}

	@Override
	public void onPause() {
		super.onPause();
		System.out.println("createNormalAdapter , onPause:");
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("createNormalAdapter , onResume:"+(listView.getAdapter() instanceof FolderListAdapter));
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		System.out.println("setUserVisibleHint :"+isVisibleToUser);
	}
}
