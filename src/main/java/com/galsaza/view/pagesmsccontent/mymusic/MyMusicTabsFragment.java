/*
 * Shows the local music library under three tabs, songs, artists and albums, built from
 * AlbumInfoCache for the storage key and given section keys by SongIndexer. reloadTabs builds the
 * three lists and selects the tab named by tabType through a simulated click, which reaches
 * tabClickListener. Row taps in the shared ItemAdapter either open the song options dialog or, for
 * tab rows, play the songs list or open a LocalAlbumDetailFragment filtered by artist or album.
 * The created flag set in onCreate lets onCreateView and showPresetButton reload the tabs. The
 * title and tab type survive through saved instance state.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.adapter.ItemAdapter;
import com.galsaza.adapter.ItemClickListener;
import com.galsaza.adapter.TabItemListener;
import com.galsaza.adapter.TabType;
import com.galsaza.app.WAApplication;
import com.galsaza.media.image.ImageLoader;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.AlbumInfoCache;
import com.galsaza.model.playback.MenuEvent;
import com.galsaza.model.playback.MenuEventType;
import com.galsaza.upnp.QueueController;
import com.galsaza.utils.AppStorage;
import com.galsaza.utils.ViewGroupUtils;
import com.galsaza.view.pagesmsccontent.BaseFavoriteFragment;
import com.galsaza.view.pagesmsccontent.mymusic.index.SongIndexer;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.search.SearchSourceNames;

public final class MyMusicTabsFragment extends BaseFavoriteFragment {

    private View rootView;
    String title = "";
    int tabType = TabType.DEFAULT;
    List<AlbumInfo> allSongs = new ArrayList<>();
    /**
     * One third of the screen, the width of each tab and of the selection line; with screenWidth
     * 1080 it is 360.
     */
    final int tabWidth = WAApplication.instance.screenWidth / 3;

    ItemAdapter adapter;
    ImageLoader imageLoader;

    LinearLayout tabLayout, songTab = null, artistTab = null, albumTab = null;
    Button moreButton;
    ListView listView;
    ImageView selectLine = null;
    TextView titleView = null;

    SongIndexer sorter = null;
    /**
     * Filled by reloadTabs. songsList is also what the artist tab filters when an artist row is
     * tapped.
     */
    List<AlbumInfo> songsList = new ArrayList<>();
    List<AlbumInfo> artistsList = new ArrayList<>();
    List<AlbumInfo> albumsList = new ArrayList<>();

    private boolean created = false;

    Handler handler = new Handler();

    /* (non-Javadoc)
     * @see com.galsaza.view.pagesmsccontent.BaseFavoriteFragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_music_folder_playing_details, null);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
        initViews();
        bindListeners();
        ViewGroupUtils.prepareLayout((ViewGroup) rootView);
        // created is set in onCreate, which runs before onCreateView, so the tabs are rebuilt
        // whenever the view is created.
        if (created) {
            reloadTabs();
        }
        return rootView;
    }

    /**
     * Returns the cached songs whose album field equals the given album exactly, in cache order.
     * The cache list is rebuilt on each call.
     */
    private List<AlbumInfo> filterByQueue(String album) {
        List<AlbumInfo> filterResult = new ArrayList<>();
        List<AlbumInfo> allSongs = AlbumInfoCache.getInstance().buildPlayUrls(AppStorage.getStorageKey(getActivity()));
        for (int i = 0; i < allSongs.size(); i++) {
            if (allSongs.get(i).album.equals(album)) {
                filterResult.add(allSongs.get(i));
            }
        }
        return filterResult;
    }

    final void reloadTabs() {
        // This local variable is separate from the allSongs field. The artist list comes from
        // countByArtist and the album list from distinctByAlbum over the same songs.
        List<AlbumInfo> allSongs = AlbumInfoCache.getInstance().buildPlayUrls(AppStorage.getStorageKey(getActivity()));
        List<AlbumInfo> artistSongs = AlbumInfoCache.getInstance().countByArtist(allSongs);
        List<AlbumInfo> albumSongs = AlbumInfoCache.getInstance().distinctByAlbum(allSongs);
        sorter = SongIndexer.getInstance();
        songsList = sorter.assignSectionKeys(allSongs, "by_title");
        artistsList = sorter.assignSectionKeys(artistSongs, "by_artist");
        albumsList = sorter.assignSectionKeys(albumSongs, "by_album");

        titleView.setText(title.toUpperCase());

        // Both sides subtract 1, so each test is the same as comparing tabType with the TabType
        // constant itself. DEFAULT and SONGS pick the song tab, and ARTISTS and ALBUMS pick their
        // own tabs. Any other value clicks no tab.
        final int songId = TabType.DEFAULT - 1;
        final int songId2 = TabType.SONGS - 1;
        final int artistId = TabType.ARTISTS - 1;
        final int albumId = TabType.ALBUMS - 1;

        int selected = tabType - 1;
        if (selected != songId && selected != songId2) {
            if (selected == artistId) {
                artistTab.performClick();
            } else if (selected == albumId) {
                albumTab.performClick();
            }
        } else {
            songTab.performClick();
        }
    }

    View.OnClickListener tabClickListener = new TabClickListener(this);

    /* (non-Javadoc)
     * @see com.galsaza.view.pagesmsccontent.BaseFavoriteFragment#initView()
     */
    @Override
    public final void initViews() {
        tabLayout = (LinearLayout) rootView.findViewById(R.id.vTabLayout);
        songTab = (LinearLayout) rootView.findViewById(R.id.vmusic_tab_song);
        artistTab = (LinearLayout) rootView.findViewById(R.id.vmusic_tab_singer);
        albumTab = (LinearLayout) rootView.findViewById(R.id.vmusic_tab_special);
        selectLine = (ImageView) rootView.findViewById(R.id.tv_select_line);

        listView = (ListView) rootView.findViewById(R.id.vlist);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setBackgroundResource(R.drawable.select_icon_refresh_dev);

        moreButton.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        selectLine.setVisibility(View.VISIBLE);

        // The selection line is one tab wide and 2 px tall.
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(tabWidth, 2);
        selectLine.setLayoutParams(lParams);

        //init adapter
        adapter = new ItemAdapter(this.getActivity());
        listView.setAdapter(adapter);
        adapter.setImageLoader(imageLoader);
        adapter.setItemClickListener(new ItemClickListener() {

            @Override
            public void onItemClicked(int position, List<AlbumInfo> items) {
                setSongs(items, position);
                // Sets up the options dialog for a song row. Option 0 is turned off, option 6 is
                // on only with a usable artist, and option 7 only with a usable album.
                setOption0Enabled(false);
                resetOptionStates();
                AlbumInfo album = items.get(position);
                // An artist that is null, blank after trimming, or "<unknown>" in any letter case
                // disables option 6. For example, "<Unknown>" upper-cases to "<UNKNOWN>". The
                // album check below works the same way.
                if (album.artist == null || album.artist.toUpperCase().equals("<UNKNOWN>") || album.artist.trim().length() == 0) {
                    setOption6Enabled(false);
                } else {
                    setOption6Enabled(true);
                }

                if (album.album == null || album.album.toUpperCase().equals("<UNKNOWN>") || album.album.trim().length() == 0) {
                    setOption7Enabled(false);
                } else {
                    setOption7Enabled(true);
                }

                showOptionsDialog(listView);
            }
        });

        adapter.setTabItemListener(new TabItemListener() {

            @Override
            public void onTabItemClicked(final int position, final List<AlbumInfo> items) {

                // This local tabType is the adapter's selected tab and hides the fragment field of
                // the same name.
                int tabType = adapter.getSelectedTab();
                if (tabType == TabType.SONGS) {
                    // The songs tab replaces the device queue with the adapter's current items,
                    // starting at the tapped position, under SearchSourceNames.REMOTE_LOCAL.
                    QueueController.replaceQueueFrom(SearchSourceNames.REMOTE_LOCAL, SearchSourceNames.REMOTE_LOCAL, "", adapter.getItems(), position);
                    showPlayView();
                } else if (tabType == TabType.ARTISTS) {
                    // An artist row lists every songsList entry whose artist equals the row's
                    // artist, in songsList order. The list opens in a LocalAlbumDetailFragment
                    // added over R.id.vfrag and put on the back stack, so back returns here.
                    String artist = items.get(position).artist;
                    List<AlbumInfo> sortedAlbums = new ArrayList<>();
                    for (int i = 0; i < songsList.size(); i++) {
                        if (songsList.get(i).artist.equals(artist)) {
                            sortedAlbums.add(songsList.get(i));
                        }
                    }
                    LocalAlbumDetailFragment fragment = new LocalAlbumDetailFragment();
                    fragment.setAlbumInfos(sortedAlbums);

                    FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
                    trans.add(R.id.vfrag, fragment);
                    trans.addToBackStack(null);
                    trans.commit();
                } else if (tabType == TabType.ALBUMS) {
                    // An album row opens the same detail page with the songs that filterByQueue
                    // finds for that album.
                    List<AlbumInfo> filterResult = filterByQueue(items.get(position).album);
                    LocalAlbumDetailFragment fragment = new LocalAlbumDetailFragment();
                    fragment.setAlbumInfos(filterResult);

                    FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
                    trans.add(R.id.vfrag, fragment);
                    trans.addToBackStack(null);
                    trans.commit();
                }
            }
        });
    }

    /* (non-Javadoc)
     * @see com.galsaza.view.pagesmsccontent.BaseFavoriteFragment#bindEvents()
     */
    @Override
    public final void bindListeners() {
        listView.setLongClickable(false);

        bindScrollListener(listView);

        moreButton.setOnClickListener(new LocalScanClickListener(this));

        View backView = rootView.findViewById(R.id.vback);
        backView.setOnClickListener(new LocalBackClickListener(this));
        // All three tabs share tabClickListener, so it has to tell them apart by the clicked view.
        songTab.setOnClickListener(tabClickListener);
        artistTab.setOnClickListener(tabClickListener);
        albumTab.setOnClickListener(tabClickListener);
    }

    /* (non-Javadoc)
     * @see com.galsaza.view.pagesmsccontent.BaseFavoriteFragment#applyLayout()
     */
    @Override
    public final void showPresetButton() {
        ViewGroupUtils.prepareLayout((ViewGroup) rootView);
        // Rebuilds the tabs each time this layout step runs, once onCreate has run.
        if (created) {
            reloadTabs();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("vfrag", getClass().getSimpleName() + ",onCreate ,savedInstanceState=" + savedInstanceState);
        created = true;
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("detailTitle");
            // tabType is restored by its position in TabType.getTypes(). onSaveInstanceState
            // stores tabType - 1, so the round trip keeps the same value only if
            // getTypes()[tabType - 1] equals tabType.
            tabType = TabType.getTypes()[savedInstanceState.getInt("type")];
        }
        imageLoader = new ImageLoader(getActivity());
        // Fixed 100 by 100 loader size, set before initViews hands the loader to the adapter.
        imageLoader.setSize(100, 100);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // imageLoader is set in onCreate, so it exists here.
        imageLoader.cancel();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("detailTitle", title);
        outState.putInt("type", tabType - 1);
    }

    /* (non-Javadoc)
     * @see com.galsaza.view.pagesmsccontent.BaseFavoriteFragment#update(java.util.Observable, java.lang.Object)
     */
    @Override
    public final void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MenuEvent) {
            MenuEvent msg = (MenuEvent) data;
            MenuEventType type = msg.getType();
            // A fragment-hide event posts NotifyAdapterRunnable to the handler instead of touching
            // the adapter inside update.
            if (type == MenuEventType.TYPE_FRAGMENT_HIDE) {
                if (handler != null) {
                    handler.post(new NotifyAdapterRunnable(this));
                }
            }
        }
    }
}
