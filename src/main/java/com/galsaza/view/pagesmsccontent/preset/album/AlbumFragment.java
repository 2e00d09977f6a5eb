/*
 * setAlbum must be called before the page is shown. onCreate restores three values from saved
 * state and sizes the image loader. initViews builds the header and adapter once per instance.
 * initData loads the banner and requests the songs only the first time; later calls reshow the
 * cached list. SongsListener posts the answer through uiHandler to showSongs, which feeds the
 * adapter and sets the play button. play and togglePlayback drive the speaker through
 * QueueController. showPresetPopup fetches the preset keys, and AlbumPresetListener writes the
 * album into the one the user picks.
 */
package com.galsaza.view.pagesmsccontent.preset.album;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.adapter.ItemSelectListener;
import com.galsaza.adapter.PageListener;
import com.galsaza.adapter.PresetSaveListener;
import com.galsaza.adapter.SearchResultAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.media.SearchApi;
import com.galsaza.media.SearchListener;
import com.galsaza.media.image.ImageLoader;
import com.galsaza.media.image.LoadCallback;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayerStatus;
import com.galsaza.task.callback.ResultCallback;
import com.galsaza.upnp.QueueController;
import com.galsaza.upnp.QueueListener;
import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.view.pagesmsccontent.BaseFavoriteFragment;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.teleal.cling.support.c.a.b.PresetKey;
import org.teleal.cling.support.playlist.listinfo.ListInfoItem;
import org.teleal.cling.support.search.SearchSourceMatcher;
import org.teleal.cling.support.search.SearchSourceNames;

/**
 * One TTPod album: its cover as the banner, play and preset buttons, and the album's songs, read
 * from the album URL (api.dongting.com/song/album/ID answers the album with its songList). Added
 * over R.id.vfrag by the song options popup (album entry), the TTPod search's album tab and the
 * singer page's album tab. A tap plays the songs from that row; "more" opens the song options.
 */
public class AlbumFragment extends BaseFavoriteFragment {

    /**
     * Starts as an empty AlbumInfo, so pageName and the image loader have an object even when
     * setAlbum gets null.
     */
    AlbumInfo album = new AlbumInfo();
    /**
     * An empty URL makes initData show no songs and skip the request.
     */
    String albumUrl = "";
    /** True when albumUrl answers an album (data.songList); false for a song list (data, songs by id). */
    boolean isAlbum = true;

    ListView listView;
    TextView titleView;
    View headView;
    ImageView bannerImage;
    ImageView playButton;
    ImageView presetButton;
    ImageLoader imageLoader;
    /**
     * Kept on the page because AlbumPresetListener updates this popup once the save finishes.
     */
    PresetPopupWindow presetDialog;
    /**
     * The list shown and played. showSongs swaps the whole reference; play and the preset save
     * pass copies of it.
     */
    List<AlbumInfo> songs = new ArrayList<AlbumInfo>();
    /**
     * Set on the first initData so the songs are fetched once per fragment instance. It is not
     * saved in the bundle, so a recreated fragment fetches again.
     */
    boolean requested = false;

    /**
     * Must be called before the page is shown: the album (its id, name, singer, cover), whether the
     * URL answers an album or a song list, and the URL.
     */
    public final void setAlbum(AlbumInfo album, boolean isAlbum, String albumUrl) {
        // A null album keeps the current one, which is the empty default unless set before.
        if (album != null) {
            this.album = album;
        }
        this.isAlbum = isAlbum;
        this.albumUrl = albumUrl == null ? "" : albumUrl;
    }

    /** The album's name, or the song list's title. */
    final String pageName() {
        // A non-blank album name wins. Otherwise the title is used, or "" when the title is null.
        // Example: album " Blue " gives "Blue".
        if (album.album != null && album.album.trim().length() > 0) {
            return album.album.trim();
        }
        return album.title == null ? "" : album.title.trim();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.frag_music_folder_playing_details;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the URL, album name and isAlbum are restored. The other album fields start from a
        // fresh AlbumInfo.
        if (savedInstanceState != null) {
            albumUrl = savedInstanceState.getString("albumUrl", albumUrl);
            album.album = savedInstanceState.getString("albumName", album.album);
            isAlbum = savedInstanceState.getBoolean("isAlbum", isAlbum);
        }
        imageLoader = new ImageLoader(getActivity());
        // Width by two fifths of width, with integer division. Example: 1080 wide gives 1080*2/5 =
        // 432 tall.
        imageLoader.setImageSize(WAApplication.instance.screenWidth, WAApplication.instance.screenWidth * 2 / 5);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("albumUrl", albumUrl);
        outState.putString("albumName", album.album);
        outState.putBoolean("isAlbum", isAlbum);
    }

    @Override
    public final void initViews() {
        listView = (ListView) rootView.findViewById(R.id.vlist);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        titleView.setText(pageName().toUpperCase());
        TextView emptyText = (TextView) rootView.findViewById(R.id.emtpy_textview);
        // The page still works when the layout has no such text view.
        if (emptyText != null) {
            emptyText.setText(R.string.empty_music_holder);
        }
        // The header and adapter are built only while headView is null, that is on this instance's
        // first initViews.
        if (headView == null) {
            // The banner spans the screen width and is two fifths as tall, as on the other pages.
            headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_favorite_head_layout, null);
            headView.setLayoutParams(new AbsListView.LayoutParams(WAApplication.instance.screenWidth, WAApplication.instance.screenWidth * 2 / 5));
            bannerImage = (ImageView) headView.findViewById(R.id.vhead_favorite_bg);
            playButton = (ImageView) headView.findViewById(R.id.vplay);
            presetButton = (ImageView) headView.findViewById(R.id.vpreset);
            // The header is added before setAdapter, so the ListView wraps the adapter in a
            // HeaderViewListAdapter. getListAdapter unwraps it again.
            listView.addHeaderView(headView);
            SearchResultAdapter adapter = new SearchResultAdapter(getActivity());
            adapter.setItemType(0);
            adapter.setData(songs);
            adapter.setItemSelectHandler(new ItemSelectListener() {

                @Override
                public void onItemSelected(int position) {
                    play(position);
                }
            });
            adapter.setPageLoadListener(new PageListener() {

                @Override
                public void onPageLoaded(int position, List<AlbumInfo> items) {
                    showSongOptions(items, position);
                }
            });
            listView.setAdapter(adapter);
        }
    }

    @Override
    public final void bindListeners() {
        rootView.findViewById(R.id.vback).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                togglePlayback();
            }
        });
        presetButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPresetPopup();
            }
        });
    }

    @Override
    public final void initData() {
        // The global banner is the placeholder until the cover arrives. A loaded cover is
        // center-cropped to fill the banner.
        imageLoader.loadImage(album, bannerImage, R.drawable.global_banner, new LoadCallback() {

            @Override
            public void onImageResource(ImageView view, int resId) {
            }

            @Override
            public void onImageLoaded(ImageView view, Bitmap bitmap) {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setImageBitmap(bitmap);
            }
        });
        if (!requested) {
            requested = true;
            // Without a URL the page shows its empty view, and loading is never switched on.
            if (albumUrl.length() == 0) {
                showSongs(new ArrayList<AlbumInfo>());
            } else {
                setLoading(true);
                // Both requests answer through SongsListener. Only the API call differs.
                if (isAlbum) {
                    SearchApi.fetchSongList(albumUrl, new SongsListener(this));
                } else {
                    SearchApi.fetchSongs(albumUrl, new SongsListener(this));
                }
            }
        } else {
            // Reshowing the cached list also refreshes the play button against what the speaker
            // plays now.
            showSongs(songs);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (imageLoader != null) {
            // Image loading stops whenever the page is paused.
            imageLoader.stop();
        }
    }

    @Override
    public final void showPresetButton() {
        // The button exists only after initViews.
        if (presetButton != null) {
            presetButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns null before initViews. Otherwise it returns the SearchResultAdapter, unwrapped if
     * header views wrapped it.
     */
    final SearchResultAdapter getListAdapter() {
        if (listView == null) {
            return null;
        }
        return listView.getAdapter() instanceof HeaderViewListAdapter
                ? (SearchResultAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter()
                : (SearchResultAdapter) listView.getAdapter();
    }

    /** Shows the album's songs (the empty view when there are none) and the play button's state. */
    final void showSongs(List<AlbumInfo> list) {
        // A null list becomes an empty one, so later size checks and the adapter never see null.
        songs = list == null ? new ArrayList<AlbumInfo>() : list;
        setEmptyVisible(rootView, songs.size() == 0);
        SearchResultAdapter adapter = getListAdapter();
        if (adapter != null) {
            adapter.setData(songs);
            adapter.notifyDataSetChanged();
        }
        // When another source is playing, "STOPPED" is used, which draws the pause icon.
        updatePlayButton(isCurrentPlaying() ? WAApplication.instance.currentDevice.player.getPlayStatus() : "STOPPED");
    }

    /** The song options popup for one row; the singer and album entries follow what the song names. */
    final void showSongOptions(List<AlbumInfo> items, int position) {
        setSongs(items, position);
        setOption0Enabled(false);
        resetOptionStates();
        AlbumInfo song = items.get(position);
        // The singer entry is enabled only for a song whose artist is non-blank.
        setOption6Enabled(song.artist != null && song.artist.trim().length() > 0);
        // This page already shows the album.
        setOption7Enabled(false);
        showOptionsDialog(listView);
    }

    /** Replaces the speaker's queue with the album's songs, playing from the given one. */
    final void play(int position) {
        // An empty list or an out-of-range position does nothing, with no queue change and no play
        // view.
        if (songs.size() == 0 || position < 0 || position >= songs.size()) {
            return;
        }
        // A copy is passed, so the queue request gets the list as it is at this moment.
        QueueController.replaceQueueFrom(pageName(), SearchSourceNames.SECONDARY_SEARCH_SOURCE, "", new ArrayList<AlbumInfo>(songs), position);
        showPlayView();
    }

    /** Plays or pauses when the speaker plays this album, else starts the album from its first song. */
    final void togglePlayback() {
        DeviceItem device = WAApplication.instance.currentDevice;
        // Without a device or songs the button does nothing.
        if (device == null || songs.size() == 0) {
            return;
        }
        if (!isCurrentPlaying()) {
            // If another source is playing, the album starts from song 0. The button shows playing
            // at once, without waiting for the speaker.
            play(0);
            updatePlayButton("PLAYING");
            return;
        }
        PlayerStatus player = device.player;
        String status = player.getPlayStatus();
        // Only "PLAYING" pauses. Any other status, such as paused or stopped, resumes playback.
        if ("PLAYING".equals(status)) {
            WAApplication.instance.getListener().pause();
            status = "PAUSED_PLAYBACK";
        } else {
            WAApplication.instance.getListener().play();
            status = "PLAYING";
        }
        // The new status is written locally so the next toggle and the button see it before the
        // speaker reports back.
        player.setPlayStatus(status);
        updatePlayButton(status);
    }

    /** True when the speaker's current track is one of this album's songs (same play URL). */
    final boolean isCurrentPlaying() {
        DeviceItem device = WAApplication.instance.currentDevice;
        if (device == null || device.player == null || device.player.currentAlbum == null) {
            return false;
        }
        String uri = device.player.currentAlbum.playUri;
        for (AlbumInfo song : songs) {
            // Matching is by play URL only. Songs with no URL never match, and a null current URL
            // matches nothing.
            if (song.playUri != null && song.playUri.equals(uri)) {
                return true;
            }
        }
        return false;
    }

    private void updatePlayButton(String status) {
        if (playButton == null) {
            return;
        }
        // Only "PLAYING" gets the play drawable. Every other status gets the pause drawable.
        if ("PLAYING".equals(status)) {
            playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
        } else {
            playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
        }
    }

    /** Reads the speaker's preset keys; the popup then saves the album into the chosen key. */
    final void showPresetPopup() {
        if (songs.size() == 0) {
            return;
        }
        // A fresh popup each time, titled with the page name and stored so AlbumPresetListener can
        // update it.
        presetDialog = new PresetPopupWindow(getActivity());
        presetDialog.setPresetTitle(pageName());
        presetDialog.setItemListener(new AlbumPresetListener(this));
        setLoading(true);
        QueueController.fetchCurrentQueue(new QueueListener() {

            @Override
            public void onQueueLoaded(final List<PresetKey> items) {
                uiHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        setLoading(false);
                        // The popup is shown only if it is not already open and the page is still
                        // attached. Otherwise the keys are dropped, but loading still ends.
                        if (presetDialog != null && !presetDialog.isShowing() && getActivity() != null) {
                            presetDialog.showAtLocation(rootView, android.view.Gravity.CENTER, 0, 0);
                            presetDialog.postPresetList(items);
                        }
                    }
                });
            }

            @Override
            public void onError() {
                uiHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        setLoading(false);
                        // The toast needs an attached activity. Loading is switched off either
                        // way.
                        if (getActivity() != null) {
                            WAApplication.instance.showToast(getActivity(), getString(R.string.loaderror));
                        }
                    }
                });
            }
        });
    }

    /** The songs' answer, shown on the main thread; an album answers in one piece, unpaged. */
    static final class SongsListener implements SearchListener {
        /**
         * Runs through this fragment's uiHandler, so the fragment must outlive the request.
         */
        final AlbumFragment fragment;

        SongsListener(AlbumFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(List<AlbumInfo> results) {
            final List<AlbumInfo> shown = new ArrayList<AlbumInfo>();
            if (results != null) {
                for (AlbumInfo song : results) {
                    // Each song gets the secondary search source and, when it has no cover, the
                    // album's cover. Null results become an empty list.
                    song.sourceType = SearchSourceNames.SECONDARY_SEARCH_SOURCE;
                    if (song.albumArtUri == null || song.albumArtUri.length() == 0) {
                        song.albumArtUri = fragment.album.albumArtUri;
                    }
                    shown.add(song);
                }
            }
            fragment.uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    fragment.setLoading(false);
                    fragment.showSongs(shown);
                }
            });
        }

        @Override
        public void onPagedResult(List<AlbumInfo> results, int pages) {
            // The page count is ignored, and paged answers are shown like a single one.
            onResult(results);
        }

        @Override
        public void onError() {
            fragment.uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    fragment.setLoading(false);
                    // A failed fetch shows the empty view, plus a toast if the page is still
                    // attached.
                    fragment.showSongs(new ArrayList<AlbumInfo>());
                    if (fragment.getActivity() != null) {
                        WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.loaderror));
                    }
                }
            });
        }
    }

    /**
     * Saves the album into the chosen preset key as "<album>_#~ttdt"; the same album may be kept in
     * one key only.
     */
    static final class AlbumPresetListener implements PresetSaveListener {
        final AlbumFragment fragment;

        AlbumPresetListener(AlbumFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPresetClick(final int index, final List<PresetKey> items) {
            // Example: page name "Blue" gives "Blue_#~ttdt".
            final String name = fragment.pageName() + "_#~ttdt";
            for (int i = 0; i < items.size(); i++) {
                // A match in any key other than the chosen one of a TTPod or secondary source
                // stops the save. Example: "Blue_#~ttdt" held in key 2 lets key 2 be saved again
                // but refuses key 3.
                if (SearchSourceMatcher.isTtpodOrSecondary(items.get(i).e) && name.equals(items.get(i).a) && !name.equals(items.get(index).a)) {
                    WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.preset_exists));
                    return;
                }
            }
            ListInfoItem listInfo = new ListInfoItem(name, SearchSourceNames.SECONDARY_SEARCH_SOURCE, fragment.albumUrl);
            // The old values are read before the key is overwritten. Success uses the name and
            // picture to drop their cached list.
            final String oldName = items.get(index).a;
            final String oldPicture = items.get(index).c;
            String oldSource = items.get(index).e;
            // Gets the old name, or "" when the old source is Douban or Pandora.
            listInfo.a(SearchSourceMatcher.isDouban(oldSource) || SearchSourceMatcher.isPandora(oldSource) ? "" : oldName);
            // The chosen key is set in place from name, the secondary source and the album cover,
            // or "" with no cover, before the save. The list passed on therefore already holds the
            // new entry.
            items.get(index).a = name;
            items.get(index).e = SearchSourceNames.SECONDARY_SEARCH_SOURCE;
            items.get(index).c = fragment.album.albumArtUri == null ? "" : fragment.album.albumArtUri;
            items.get(index).f = false;
            fragment.showLoading();
            // The songs are passed as a copy together with the whole key list.
            fragment.loadItemsWithDetail(listInfo, new ArrayList<AlbumInfo>(fragment.songs), items, new ResultCallback() {

                @Override
                public void onSuccess(Map result) {
                    WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
                    WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.preset_ok));
                    // On success the popup replaces its entry with the updated key.
                    PresetPopupWindow.removeCachedList(oldName, oldPicture);
                    fragment.presetDialog.replacePreset(items.get(index));
                }

                @Override
                public void onError(Throwable error) {
                    WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
                    WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.preset_failed));
                    // On failure the chosen key's fields are blanked in place, and the popup is
                    // given that blank key at index.
                    items.get(index).a = "";
                    items.get(index).c = "";
                    items.get(index).e = "";
                    items.get(index).f = false;
                    fragment.presetDialog.replacePresetAt(items.get(index), index);
                }
            });
        }
    }
}
