/*
 * Screen showing one singer's songs in a pull-to-refresh list topped by a banner header and a tab
 * header. requestSongs asks MusicApi for one page at a time. addAlbumSongs takes a page of
 * PlayListInfo results, drops songs whose play uri is already listed, appends the rest to songList
 * and posts SortAndRefreshTask to sort and show them. togglePlayback drives the current device,
 * and showPresetPopup opens PresetPopupWindow with PresetAddListener. The loadingShown flag and
 * the shared handler coordinate the progress dialog and queued UI updates, and adapter rows are
 * cached on pause and stop.
 */
package com.galsaza.view.pagesmsccontent.search.callbacks;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.views.view.images.BitmapBlur;
import com.views.view.images.listener.ImageListener;
import com.galsaza.adapter.SearchResultAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayerStatus;
import com.galsaza.model.PlayListInfo;
import com.galsaza.model.media.track.TrackInfo;
import com.galsaza.model.playback.MenuEvent;
import com.galsaza.model.playback.MenuEventType;
import com.galsaza.media.image.ImageLoader;
import com.galsaza.onlinemusic.AlbumListener;
import com.galsaza.onlinemusic.MusicApi;
import com.galsaza.onlinemusic.SongsPageListener;
import com.galsaza.task.PlayTask;
import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.view.pagesmsccontent.BaseFavoriteFragment;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Timer;

public final class TtpodSingerSongsFragment extends BaseFavoriteFragment {
    boolean hasSongs = false;
    public ImageLoader imageLoader = null;
    /**
     * True from onCreate until onActivityCreated has started the first load; false means the view
     * is being rebuilt and cachedSongs is shown instead.
     */
    private boolean firstLoad = false;
    /**
     * Adapter rows captured in onPause and onStop, restored when onActivityCreated runs without a
     * first load.
     */
    List<AlbumInfo> cachedSongs = null;
    /**
     * Passed as the itemType of the list info built when a preset is saved.
     */
    int currentOffset = 0;
    /**
     * Guards the progress dialog and request in requestSongs and requestAlbums: any request is
     * skipped while it is true, and it is cleared here in onCreate with saved state,
     * onActivityCreated and onSaveInstanceState.
     */
    boolean loadingShown = false;
    Button playButton;
    private final int pageSize = 50;
    /**
     * Set by showPresetPopup; PresetAddListener and PresetResultCallback read it, so a save needs
     * the popup to have been shown first.
     */
    PresetPopupWindow presetDialog;
    Button presetButton;
    Button backButton;
    TextView emptyLabel = null;
    PTRListView listView;
    ImageView headerImage;
    private View headerTabView = null;
    TextView titleView;

    TrackInfo singerInfo = null;
    /**
     * Starts at 1; sent to MusicApi.getSingerSongs and into the preset query, and kept across
     * recreation under the key mSearchPage.
     */
    int searchPage = 1;
    int loadedCount = 0;
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructs it;
     * addAlbumSongs and requestSongs clear every pending post on it before posting.
     */
    Handler handler = new Handler();
    int totalCount = 0;
    List<AlbumInfo> albumList = new ArrayList<>();

    /**
     * Songs accumulated across pages, kept free of repeated play uris by addAlbumSongs and sorted
     * in place by SortAndRefreshTask.
     */
    List<AlbumInfo> songList = new ArrayList<>();
    /**
     * Passed to MusicApi.getSingerAlbums in requestAlbums.
     */
    AlbumListener albumCallback = new SongSearchCallback(this);
    /**
     * Passed to MusicApi.getSingerSongs in requestSongs.
     */
    SongsPageListener songsCallback = new AlbumSearchCallback(this);
    ImageListener scrollCallback = new ImageLoadCallback2(this);
    int pageIndex = 1;
    RadioButton songRadio = null;
    RadioButton albumRadio = null;
    RadioGroup tabGroup = null;
    LinearLayout tabHostLayout = null;
    RadioGroup songInfoGroup = null;
    int tabIndex = 0;
    boolean hasAlbums = false;

    @Override
    protected final int getLayoutId() {
        return R.layout.frag_ttpod_singer_songs_content;
    }

    @Override
    public final void initViews() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.frag_menu_content_ttpod_viewheader, null);
        // The banner header spans the screen width and is two fifths of it in height; for example,
        // 1080 wide gives 432 high.
        headerView.setLayoutParams(new AbsListView.LayoutParams(WAApplication.instance.screenWidth, WAApplication.instance.screenWidth * 2 / 5));
        this.headerImage = (ImageView) headerView.findViewById(R.id.vcontent_header_img);
        this.presetButton = (Button) headerView.findViewById(R.id.vpreset);
        this.playButton = (Button) headerView.findViewById(R.id.vplay);
        this.listView = (PTRListView) this.rootView.findViewById(R.id.vlist);
        this.backButton = (Button) this.rootView.findViewById(R.id.vback);
        this.titleView = (TextView) this.rootView.findViewById(R.id.vtitle);
        this.emptyLabel = (TextView) this.rootView.findViewById(R.id.vlabelempty);
        tabHostLayout = (LinearLayout) this.rootView.findViewById(R.id.tabhost_layout);
        tabHostLayout.setVisibility(View.GONE);
        this.emptyLabel.setVisibility(View.GONE);
        songInfoGroup = (RadioGroup) this.rootView.findViewById(R.id.songinfo_radiogroup);
        songRadio = (RadioButton) this.rootView.findViewById(R.id.radio_song);
        albumRadio = (RadioButton) this.rootView.findViewById(R.id.radio_album);
        // The banner header is added before the tab header, so it sits above it.
        this.listView.getRefreshableView().addHeaderView(headerView);
        this.titleView.setText(getString(R.string.title_ttpod));
        this.headerTabView = LayoutInflater.from(getActivity()).inflate(R.layout.item_ttpod_tab_singer_songs, null);
        tabGroup = (RadioGroup) this.headerTabView.findViewById(R.id.songinfo_radiogroup);
        this.listView.getRefreshableView().addHeaderView(this.headerTabView);
        // Measures the banner with unspecified size limits so it has measured dimensions before
        // layout.
        this.headerImage.measure(0, 0);
    }

    @Override
    public final void bindListeners() {
        // Header buttons and both radio groups get their listeners here, so initViews must run
        // first or these fields are still null.
        this.listView.setOnRefreshListener(new SearchListRefreshListener(this));
        this.backButton.setOnClickListener(new PopBackListener(this));
        this.presetButton.setOnClickListener(new SearchClickListener(this));
        this.playButton.setOnClickListener(new RetryClickListener(this));
        tabGroup.setOnCheckedChangeListener(new PrimaryTabListener(this));
        songInfoGroup.setOnCheckedChangeListener(new SecondaryTabListener(this));
        this.listView.getRefreshableView().setOnScrollListener(new ScrollVisibilityListener(this));
    }

    @Override
    public final void showPresetButton() {
        this.presetButton.setVisibility(View.VISIBLE);
    }

    /**
     * Posts a play button update and redraws the rows. The button shows STOPPED unless this list
     * contains the device's current track, in which case the device's status is used. With no rows
     * the button is left as it is, and with no current device nothing happens at all, not even the
     * row redraw.
     */
    public final void refreshPlayState() {
        SearchResultAdapter pageAdapter = getListAdapter();
        if (pageAdapter != null) {
            int size = pageAdapter.getData().size();
            DeviceItem device;
            String playStatus = "STOPPED";
            if (size > 0) {
                device = WAApplication.instance.currentDevice;
                if (device == null) {
                    return;
                }

                PlayerStatus playerStatus = device.player;
                boolean isCurrentPlaying = isCurrentPlaying();
                if (isCurrentPlaying) {
                    playStatus = playerStatus.getPlayStatus();
                }
                this.handler.post(new PlayButtonUpdater(this, playStatus));
            }
            pageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the preset popup for this singer and requests the current queue through
     * QueueController with PlaylistFetchCallback; a LoadingDismissTask is posted on the handler 10
     * seconds after the progress dialog appears.
     */
    final void showPresetPopup() {
        presetDialog = new PresetPopupWindow(getActivity());
        presetDialog.setTitle(singerInfo.title);
        presetDialog.setOnPresetSaveListener(new PresetAddListener(this));
        WAApplication.instance.showProgressDialog(getActivity(), true, getResources().getString(R.string.pleasewait));
        handler.postDelayed(new LoadingDismissTask(this), 10000L);
        com.galsaza.upnp.QueueController.fetchCurrentQueue(new PlaylistFetchCallback(this));
    }

    /**
     * When this list holds the current track, steps STOPPED or PAUSED_PLAYBACK to PLAYING and
     * PLAYING to PAUSED_PLAYBACK, writes that state to the local PlayerStatus at once and updates
     * the button; any other state is written back unchanged. Otherwise the whole adapter list is
     * played from index 0 and the play view is shown. Nothing happens without an adapter or a
     * current device.
     */
    final void togglePlayback() {
        SearchResultAdapter pageAdapter = getListAdapter();
        if (pageAdapter != null) {
            DeviceItem device = WAApplication.instance.currentDevice;
            if (device != null) {
                PlayerStatus playerStatus = device.player;
                if (isCurrentPlaying()) {
                    String playStatus = playerStatus.getPlayStatus();
                    if (playStatus.equals("STOPPED")) {
                        WAApplication.instance.getListener().play();
                        playStatus = "PLAYING";
                    } else if (playStatus.equals("PLAYING")) {
                        WAApplication.instance.getListener().pause();
                        playStatus = "PAUSED_PLAYBACK";
                    } else if (playStatus.equals("PAUSED_PLAYBACK")) {
                        WAApplication.instance.getListener().play();
                        playStatus = "PLAYING";
                    }
                    playerStatus.setPlayStatus(playStatus);
                    handler.post(new PlayButtonUpdater(this, playStatus));
                } else {
                    // Nothing of this list is playing yet: start the whole list from its first song
                    PlayTask.playList(singerInfo.title, org.teleal.cling.support.search.SearchSourceNames.SECONDARY_SEARCH_SOURCE, "", pageAdapter.getData(), 0);
                    showPlayView();
                }
            }
        }
    }

    /**
     * Shows list starting from the given offset; the empty label is shown when there is no adapter
     * or the list is null or empty, and hidden otherwise.
     */
    final void showSongs(int offset, List list) {
        SearchResultAdapter pageAdapter = getListAdapter();
        if (pageAdapter == null) {
            setEmptyVisible(true);
        } else {
            if (list != null && list.size() > 0) {
                setEmptyVisible(false);
            } else {
                setEmptyVisible(true);
            }
            pageAdapter.setOffset(offset);
            pageAdapter.setData(list);
            pageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests getSingerAlbums for singerInfo.duration, unless no listener is registered, in which
     * case only the empty label is shown. It shares loadingShown with requestSongs, so it does
     * nothing while that flag is set.
     */
    final void requestAlbums() {
        if (WAApplication.instance.getListener() == null) {
            this.emptyLabel.setVisibility(View.VISIBLE);
        } else {
            this.emptyLabel.setVisibility(View.GONE);
            if (!loadingShown) {
                loadingShown = true;
                WAApplication.instance.showProgressDialog(getActivity(), true, getString(R.string.pleasewait));
                // The dismissal runs on a Timer thread 15 seconds later, whether or not the
                // request has finished.
                new Timer().schedule(new SearchLoadingDismissTask(this), 15000L);
                MusicApi.getSingerAlbums(this.singerInfo.duration, this.albumCallback);
            }
        }
    }

    final void postPlayState(String state) {
        handler.post(new PlayButtonUpdater(this, state));
    }

    /**
     * Every element must be a PlayListInfo. hasSongs tells whether this page brought any playable
     * song, counted before duplicates are removed.
     */
    final void addAlbumSongs(List list) {
        List<AlbumInfo> songs = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                PlayListInfo song = (PlayListInfo) list.get(i);
                AlbumInfo info;
                // Songs without any playable url are skipped; the last url entry is used
                if (song.songs != null && song.songs.size() > 0) {
                    info = new AlbumInfo();
                    info.songId = song.duration;
                    info.title = song.author;
                    info.creator = song.name;
                    info.artist = song.name;
                    info.singerId = song.createdTime;
                    info.album = song.description;
                    info.albumId = song.size;
                    info.sourceType = org.teleal.cling.support.search.SearchSourceNames.SECONDARY_SEARCH_SOURCE;
                    info.trackNumber = song.sort;
                    info.format = song.songs.get(song.songs.size() - 1).name;
                    info.size = String.valueOf(song.songs.get(song.songs.size() - 1).timestamp);
                    info.playUri = song.songs.get(song.songs.size() - 1).url;
                } else {
                    info = null;
                }
                if (info != null) {
                    songs.add(info);
                }
            }
        }
        if (songs.size() == 0) {
            hasSongs = false;
        } else {
            hasSongs = true;
        }
        List<AlbumInfo> existing = songList;
        List<AlbumInfo> newSongs = new ArrayList<>();
        // size is taken before anything is added, so each new song is compared only with songs
        // listed before this call, not with others from the same page.
        int size = existing.size();
        // Only songs whose play uri is not yet in the list are added
        for (AlbumInfo info : songs) {
            boolean found = false;
            // Example: songList holds uris U1 and U2 and the page brings U2 and U3; U2 is found
            // and skipped, only U3 is appended, and hasSongs is still true.
            for (int i = size - 1; i >= 0; i--) {
                // playUri must be non-null here, since equals is called on it.
                if (info.playUri.equals(existing.get(i).playUri)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                info.sourceType = org.teleal.cling.support.search.SearchSourceNames.SECONDARY_SEARCH_SOURCE;
                newSongs.add(info);
            }
        }
        songList.addAll(newSongs);
        if (handler != null) {
            // Clearing every pending post first means a burst of pages yields one sort; it also
            // drops any queued PlayButtonUpdater or other runnable on this handler.
            handler.removeCallbacksAndMessages(null);
            handler.post(new SortAndRefreshTask(this));
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.v("vfrag", new StringBuilder().append(this.getClass().getSimpleName()).append(",onActivityCreated  ").toString());
        // A new adapter is created on every call, so rows survive recreation only through
        // cachedSongs.
        SearchResultAdapter result = new SearchResultAdapter(this.getActivity());
        result.setPageLoadListener(new PageLoadListener(this));
        result.setItemSelectHandler(new ItemSelectHandler(this));
        listView.setAdapter(result);
        // Cleared so the first requestSongs below is not blocked by a flag left over from before.
        loadingShown = false;
        SearchResultAdapter listAdapter = getListAdapter();
        if (listAdapter != null) {
            if (!firstLoad) {
                if (cachedSongs != null) {
                    listAdapter.setData(cachedSongs);
                    listAdapter.notifyDataSetChanged();
                }
            } else {
                // First load: fetch page searchPage, load the banner, enable pull from the end for
                // more pages and show the singer title in upper case.
                setLoading(true);
                requestSongs();

                imageLoader = new ImageLoader(getActivity());
                AlbumInfo albumInfo = new AlbumInfo();
                albumInfo.singerId = singerInfo.duration;
                albumInfo.artist = singerInfo.title;
                albumInfo.albumArtUri = singerInfo.artist;
                albumInfo.albumId = 0L;
                imageLoader.setImageSize(WAApplication.instance.screenWidth, getResources().getDimensionPixelSize(R.dimen.ttpod_header_height));
                imageLoader.loadImage(albumInfo, headerImage, R.drawable.global_banner, new ImageLoadCallback(this));

                this.listView.setMode(com.pulltorefresh.library.view.p.PULL_FROM_END);
                this.listView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(Color.WHITE));
                this.titleView.setText(this.singerInfo.title.toUpperCase());

                // Cleared so that a later onActivityCreated, such as after the view is rebuilt,
                // restores cachedSongs instead of reloading.
                firstLoad = false;
            }
        }
    }

    /**
     * Shows the progress dialog and asks MusicApi for page searchPage, unless no listener is
     * registered (only the empty label is shown) or loadingShown is already set (nothing happens).
     */
    final void requestSongs() {
        WAApplication app = WAApplication.instance;
        if (app.getListener() == null) {
            this.emptyLabel.setVisibility(View.VISIBLE);
            return;
        }

        this.emptyLabel.setVisibility(View.GONE);

        if (!loadingShown) {
            loadingShown = true;
            WAApplication.instance.showProgressDialog(TtpodSingerSongsFragment.this.getActivity(), true, TtpodSingerSongsFragment.this.getString(R.string.pleasewait));
            // HideLoadingTask closes the dialog 15 seconds later from the Timer thread.
            new Timer().schedule(new HideLoadingTask(this), 15000L);

            // All results are loaded: with totalCount 120 and loadedCount 120 the request is
            // skipped and SearchNoMoreResultsTask is posted, while 0 and 0 means nothing has
            // loaded yet, so the first page is still requested.
            if (this.loadedCount == this.totalCount && this.loadedCount != 0) {
                if (this.handler != null) {
                    this.handler.removeCallbacksAndMessages(null);
                    this.handler.post(new SearchNoMoreResultsTask(this));
                }
                return;
            }

            MusicApi.getSingerSongs(this.singerInfo.duration, this.searchPage, this.songsCallback);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the search page saved by onSaveInstanceState and clears the loading guard for
        // the recreated instance.
        if (savedInstanceState != null) {
            this.searchPage = savedInstanceState.getInt("mSearchPage");
            this.loadingShown = false;
        }

        Log.v("vfrag", getClass().getSimpleName() + ",onCreate");
        // Marks that onActivityCreated should run the first load rather than restore cached rows.
        this.firstLoad = true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v("vfrag", getClass().getSimpleName() + ",onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.v("vfrag", getClass().getSimpleName() + ",onDestroy  ");
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops banner image loading; imageLoader is only created on a first load, hence the null
        // check.
        if (imageLoader != null) {
            imageLoader.stop();
        }
        SearchResultAdapter pageAdapter = getListAdapter();
        if (pageAdapter != null) {
            // Keeps the current rows so onActivityCreated can restore them without another
            // request.
            cachedSongs = pageAdapter.getData();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.v("vfrag", getClass().getSimpleName() + ",onResume  ");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mSearchPage", searchPage);
        // Clearing the guard lets the next requestSongs or requestAlbums run after recreation.
        loadingShown = false;
        Log.v("vfrag", getClass().getSimpleName() + ",onSaveInstanceState");
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.v("vfrag", getClass().getSimpleName() + ",onStop  ");
        SearchResultAdapter pageAdapter = getListAdapter();
        if (pageAdapter != null) {
            // Taken again on stop so the cache holds the latest rows even if the adapter changed
            // after pause.
            cachedSongs = pageAdapter.getData();
        }
    }

    /**
     * Builds a banner of width by height with original centred horizontally at the top, filling
     * each side strip with that side's one-pixel edge column, blurred and stretched. For example,
     * width 1080 and an original 600 wide give edge 240: the left strip covers 0 to 240, the right
     * strip 840 to 1080, and the original is drawn from x 240 to 840. Returns null if a bitmap
     * cannot be made or blurred.
     */
    protected static Bitmap createMirroredBanner(Bitmap original, int width, int height) {
        int originalWidth = original.getWidth();
        int h = original.getHeight();
        int w = 1;
        int rightEdge = originalWidth - w;
        int[] leftPixels = new int[h * w];
        int[] rightPixels = new int[h * w];
        original.getPixels(leftPixels, 0, w, 0, 0, w, h);
        original.getPixels(rightPixels, 0, w, rightEdge, 0, w, h);
        Bitmap leftColumn = Bitmap.createBitmap(leftPixels, 0, w, w, h, Bitmap.Config.ARGB_8888);
        Bitmap rightColumn = Bitmap.createBitmap(rightPixels, 0, w, w, h, Bitmap.Config.ARGB_8888);
        Bitmap mirrored = null;
        mirrored = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (mirrored == null) {
            return null;
        }
        Canvas canvas = new Canvas(mirrored);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Half the spare width, rounded by adding 0.5 before truncation: a spare width of 481
        // gives 240.5 plus 0.5, so edge is 241.
        int edge = (int) (((double) (width - originalWidth) / 2.0D) + 0.5D);
        RectF leftRect = new RectF(0.0f, 0.0f, edge, height);
        RectF rightRect = new RectF(width - edge, 0.0f, width, height);
        int blurRadius = 100;
        if (leftColumn == null || rightColumn == null) {
            return null;
        }
        leftColumn = BitmapBlur.blur(leftColumn, blurRadius);
        rightColumn = BitmapBlur.blur(rightColumn, blurRadius);
        if (leftColumn == null || rightColumn == null) {
            return null;
        }
        canvas.drawBitmap(leftColumn, null, leftRect, null);
        canvas.drawBitmap(rightColumn, null, rightRect, null);
        canvas.drawBitmap(original, edge, 0.0f, null);
        return mirrored;
    }

    /**
     * Returns null before initViews. The cast fails if the adapter is not a SearchResultAdapter.
     */
    final SearchResultAdapter getListAdapter() {
        if (listView == null) {
            return null;
        }
        // Once headers are added, the list holds a HeaderViewListAdapter wrapping ours, so it is
        // unwrapped; otherwise the adapter is cast directly.
        return listView.getRefreshableView().getAdapter() instanceof HeaderViewListAdapter ? (SearchResultAdapter) ((HeaderViewListAdapter) listView.getRefreshableView().getAdapter()).getWrappedAdapter() : (SearchResultAdapter) listView.getRefreshableView().getAdapter();
    }

    /**
     * True when any row matches the device's current track on title, album and artist; false with
     * no adapter, no current device or no rows.
     */
    final boolean isCurrentPlaying() {
        SearchResultAdapter pageAdapter = getListAdapter();
        if (pageAdapter == null) {
            return false;
        }
        DeviceItem device = WAApplication.instance.currentDevice;
        if (device == null) {
            return false;
        }

        PlayerStatus playerStatus = device.player;
        List<AlbumInfo> fragItems = pageAdapter.getData();
        for (int i=0; i < fragItems.size(); i++) {
            AlbumInfo item = fragItems.get(i);
            // Needs currentAlbum and its title, album and artist to be non-null, since equals is
            // called on them.
            if (playerStatus.currentAlbum.title.equals(item.title) && playerStatus.currentAlbum.album.equals(item.album) && playerStatus.currentAlbum.artist.equals(item.artist)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Must be called before the first onActivityCreated, which reads singerInfo's duration, title
     * and artist.
     */
    public final void setSingerInfo(TrackInfo singerInfo) {
        this.singerInfo = singerInfo;
    }

    /**
     * On a TYPE_FRAGMENT_HIDE menu event, posts RefreshRunnable to the handler; every other event
     * does nothing here beyond the superclass handling.
     */
    @Override
    public final void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MenuEvent) {
            MenuEventType eventType = ((MenuEvent) data).getType();
            if (eventType == MenuEventType.TYPE_FRAGMENT_HIDE) {
                this.handler.post(new RefreshRunnable(this));
                return;
            }
            return;
        }
    }
}
