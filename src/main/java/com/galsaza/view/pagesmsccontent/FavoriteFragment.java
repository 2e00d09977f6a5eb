/*
 * Shows the favourites folder as a list under a banner header whose buttons play the favourites or
 * save them into a device preset. Lifecycle order matters: onCreate makes the image loader,
 * onCreateView builds the views and header, and onActivityCreated calls loadFavorites, which fills
 * the adapter and, through updateFavoritesView, sets the play icon and starts the banner load.
 * Every favourites read here goes through the FavoriteStore field declared in this class, which
 * hides the inherited folder reader, so those reads skip the page cache. Helper classes in this
 * package use the package-private fields below and post their work to the shared handler.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.views.view.images.BitmapBlur;
import com.galsaza.adapter.AlbumListAdapter;
import com.galsaza.adapter.ListMode;
import com.galsaza.app.WAApplication;
import com.galsaza.media.FavoriteStore;
import com.galsaza.media.image.ImageLoader;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayerStatus;
import com.galsaza.model.playback.MenuEvent;
import com.galsaza.model.playback.MenuEventType;
import com.galsaza.upnp.QueueController;
import com.galsaza.utils.DeviceUrlUtils;
import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.youzhuan.R;

import java.util.List;
import java.util.Observable;

/**
 * Favorite list page with a banner header for playing the favorites and saving them as a preset.
 */
public final class FavoriteFragment extends BaseFavoriteFragment {

    View rootView;
    ListView listView;
    TextView titleView;
    Button backButton;
    Button moreButton;

    /**
     * Header views stay null until initViews; setPlayIcon and setHeaderVisible check headerView
     * for that.
     */
    View headerView = null;
    ImageView headerBgView = null;
    ImageView playButton = null;
    ImageView presetButton = null;

    /**
     * Replaced on every preset click by AddPresetClickListener; ShowListRunnable and
     * PresetResultCallback always act on the latest one.
     */
    PresetPopupWindow presetDialog;

    /**
     * Created in onCreate and stopped in onPause; updateFavoritesView needs it to be set.
     */
    ImageLoader imageLoader;
    /** The favourites folder this page lists. */
    FavoriteStore dataManager = new FavoriteStore();

    /**
     * Set to the localised title in initViews and handed to the preset popup as its title.
     */
    String title = "";

    /**
     * Created with the fragment, so its posts run on the looper of the thread that built it;
     * LoadCallback clears every pending post on it, not only the timeout.
     */
    Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_menu_favorite, null);
        // initViews must run before the listeners below, since it looks up the buttons they attach
        // to.
        initViews();
        moreButton.setOnClickListener(new NoOpClickListener(this));
        backButton.setOnClickListener(new ContentPageBackClickListener(this));
        presetButton.setVisibility(View.VISIBLE);
        return rootView;
    }

    @Override
    public void initViews() {
        listView = (ListView) rootView.findViewById(R.id.vlist);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        title = getString(R.string.title_favourite);
        titleView.setText(title.toUpperCase());
        moreButton.setVisibility(View.INVISIBLE);

        // The header box is screenWidth wide and two fifths of that high, the same box
        // CoverBitmapRunnable scales covers to; e.g. 1080 wide gives 432 high.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_favorite_head_layout, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(WAApplication.instance.screenWidth, WAApplication.instance.screenWidth * 2 / 5));
        headerBgView = (ImageView) headerView.findViewById(R.id.vhead_favorite_bg);
        playButton = (ImageView) headerView.findViewById(R.id.vplay);
        presetButton = (ImageView) headerView.findViewById(R.id.vpreset);
        playButton.setOnClickListener(new PlayClickListener(this));
        presetButton.setOnClickListener(new AddPresetClickListener(this));

        // The header is added here, before loadFavorites sets the adapter; with a header the list
        // wraps the adapter in a HeaderViewListAdapter, which is why callers unwrap it.
        listView.addHeaderView(headerView);

        if (rootView != null) {
            View emptyView = rootView.findViewById(R.id.emtpy_textview);
            if (emptyView != null) {
                TextView emValue = (TextView) emptyView;
                emValue.setText(R.string.empty_place_holder);
            }
        }
    }

    @Override
    public void bindListeners() {
        moreButton.setOnClickListener(new NoOpClickListener(this));
        backButton.setOnClickListener(new ContentPageBackClickListener(this));
    }

    public void loadFavorites() {
        // Does nothing until the views exist; onActivityCreated calls it after onCreateView has
        // built them.
        if (listView != null) {
            // Runs first so the header icon and banner are set before the adapter; it reads the
            // folder on its own, so the store is read twice per load.
            updateFavoritesView();
            ListView list = listView;
            AlbumListAdapter adapter = new AlbumListAdapter(getActivity());
            List<AlbumInfo> singers = dataManager.getAlbums("@Favorite5_@_2_@_0Default");
            System.out.println(" create favorite adapter:" + singers.size());
            if (singers.size() == 0) {
                setEmptyVisible(rootView, true);
            } else {
                setEmptyVisible(rootView, false);
            }
            adapter.setMode(ListMode.FAVORITE);
            adapter.setData(singers);
            // The update callback swaps in edited rows; the play callback starts the queue from
            // the tapped row.
            adapter.setItemUpdateListener(new PlaylistUpdateCallback(this));
            adapter.setItemPlayListener(new ItemPlayCallback(this));
            list.setAdapter(adapter);
        }
    }

    private void updateFavoritesView() {
        List<AlbumInfo> singers = dataManager.getAlbums("@Favorite5_@_2_@_0Default");
        if (singers.size() == 0) {
            setEmptyVisible(rootView, true);
        } else {
            setEmptyVisible(rootView, false);
        }

        if (singers.size() > 0) {
            DeviceItem ds = WAApplication.instance.currentDevice;

            // With no current device the list visibility, play icon and banner are left as they
            // were.
            if (ds != null) {
                PlayerStatus player = ds.player;
                listView.setVisibility(ListView.VISIBLE);

                // The icon follows the device's status only when its current track is one of the
                // favourites; otherwise it shows the stopped icon.
                if (isCurrentInFavorites()) {
                    setPlayIcon(player.getPlayStatus());
                } else {
                    setPlayIcon("STOPPED");
                }

                // Loads the first favourite's image into the banner, with global_banner as the
                // fallback resource; FavoriteImageCallback then pads a loaded bitmap to the banner
                // box.
                imageLoader.loadImage(dataManager.getAlbums("@Favorite5_@_2_@_0Default").get(0), headerBgView, R.drawable.global_banner, new FavoriteImageCallback(this));
            }
        } else {
            // The list is hidden only once initViews has built the header.
            if (headerView != null) {
                listView.setVisibility(ListView.GONE);
            }
            if (rootView != null) {
                View emptyView = rootView.findViewById(R.id.emtpy_textview);
                if (emptyView != null) {
                    TextView emValue = (TextView) emptyView;
                    emValue.setText(R.string.empty_place_holder);
                }
            }
            setEmptyVisible(rootView, true);
        }
    }

    // Toggles playback when a favorite is playing, otherwise starts the favorites as a new queue.
    static void togglePlayback(FavoriteFragment fragment) {
        // Without a current device a click does nothing.
        DeviceItem ds = WAApplication.instance.currentDevice;

        if (ds != null) {
            PlayerStatus player = ds.player;

            if (fragment.isCurrentInFavorites()) {
                // STOPPED plays to PLAYING, PLAYING pauses to PAUSED_PLAYBACK, PAUSED_PLAYBACK
                // plays to PLAYING; any other status sends no command and is written back
                // unchanged.
                String status = player.getPlayStatus();
                if (status.equals("STOPPED")) {
                    WAApplication.instance.getListener().play();
                    status = "PLAYING";
                } else if (status.equals("PLAYING")) {
                    WAApplication.instance.getListener().pause();
                    status = "PAUSED_PLAYBACK";
                } else if (status.equals("PAUSED_PLAYBACK")) {
                    WAApplication.instance.getListener().play();
                    status = "PLAYING";
                }

                // The expected status is stored at once, so the next click reads it from there.
                player.setPlayStatusSync(status);
                fragment.setPlayIcon(status);

            } else {
                // Replaces the device queue with every favourite, passed through
                // DeviceUrlUtils.applyLocalHost, starting at index 0, then shows the player when
                // the host is MusicContentPagersActivity.
                QueueController.replaceQueueFrom("MyFavouriteQueue", "MyFavouriteQueue", "",
                        DeviceUrlUtils.applyLocalHost(fragment.dataManager.getAlbums("@Favorite5_@_2_@_0Default")), 0);
                FragmentActivity fa = fragment.getActivity();
                if (fa != null && fa instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) fa).showPlayView();
                }
            }
        }
    }

    /**
     * Builds a width by height banner with src centred and each side margin filled by one blurred
     * edge column of src stretched across it; src is drawn at y 0 at its own size, so its height
     * should equal height.
     */
    protected static Bitmap buildBannerBitmap(Bitmap src, int width, int height) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();

        // Copies the leftmost and rightmost pixel columns, one int per row, into bitmaps one pixel
        // wide.
        int[] leftArray = new int[srcHeight * 1];
        int[] rightArray = new int[srcHeight * 1];
        src.getPixels(leftArray, 0, 1, 0, 0, 1, srcHeight);
        src.getPixels(rightArray, 0, 1, srcWidth - 1, 0, 1, srcHeight);
        Bitmap leftSrc = Bitmap.createBitmap(leftArray, 0, 1, 1, srcHeight, Bitmap.Config.ARGB_8888);
        Bitmap rightSrc = Bitmap.createBitmap(rightArray, 0, 1, 1, srcHeight, Bitmap.Config.ARGB_8888);

        Bitmap bgBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bgBitmap);
        Paint p = new Paint();
        p.setAntiAlias(true);

        // Rounded half of the spare width; e.g. width 1080 and srcWidth 432 give margin 324, so
        // the side boxes span 0-324 and 756-1080 and src starts at x 324. A src wider than width
        // makes margin negative and crops src on both sides.
        int margin = (int) ((width - srcWidth) / 2.0 + 0.5);
        RectF left = new RectF(0, 0, margin, height);
        RectF right = new RectF(width - margin, 0, width, height);
        Bitmap leftBlur = BitmapBlur.blur(leftSrc, 100);
        Bitmap rightBlur = BitmapBlur.blur(rightSrc, 100);

        // With a null source rect each one-pixel blurred column is stretched over its whole margin
        // box.
        canvas.drawBitmap(leftBlur, null, left, null);
        canvas.drawBitmap(rightBlur, null, right, null);
        canvas.drawBitmap(src, margin, 0, null);

        return bgBitmap;
    }

    /**
     * STOPPED and PAUSED_PLAYBACK share the pause drawable and PLAYING uses the play drawable; any
     * other value leaves the button as it is.
     */
    private void setPlayIcon(String status) {
        if (headerView == null)
            return;

        if (status.equals("STOPPED")) {
            playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
        } else if (status.equals("PLAYING")) {
            playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
        } else if (status.equals("PAUSED_PLAYBACK")) {
            playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
        }
    }

    /**
     * True when the device's current track has the same playUri as some favourite; false when
     * there is no current device.
     */
    final boolean isCurrentInFavorites() {
        boolean ret = false;

        DeviceItem ds = WAApplication.instance.currentDevice;

        if (ds == null) {
            return ret;
        }

        PlayerStatus player = ds.player;
        for (int i = 0; i < dataManager.getAlbums("@Favorite5_@_2_@_0Default").size(); i++) {
            AlbumInfo info = dataManager.getAlbums("@Favorite5_@_2_@_0Default").get(i);
            if (player.currentAlbum.playUri.equals(info.playUri)) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    @Override
    public void showPresetButton() {
        // Expects initViews to have run, since presetButton is null before that.
        presetButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshOnResume() {
        super.refreshOnResume();
        ListView ls = listView;
        // Needs loadFavorites to have set the adapter; the list holds it inside a header wrapper.
        AlbumListAdapter adapter =
                (ls.getAdapter() instanceof HeaderViewListAdapter) ?
                        (AlbumListAdapter) ((HeaderViewListAdapter) ls.getAdapter()).getWrappedAdapter()
                        : (AlbumListAdapter) ls.getAdapter();

        // Drops the cache entry of the folder read last, then redraws header and rows; the adapter
        // keeps the rows it already has.
        fragmentCache.entries.remove(fragmentCache.currentKey);

        updateFavoritesView();

        adapter.notifyDataSetChanged();
    }

    /**
     * Same playUri check as isCurrentInFavorites, then sets the icon; does nothing without a
     * current device.
     */
    public void syncPlayButton() {
        DeviceItem ds = WAApplication.instance.currentDevice;

        if (ds != null) {
            boolean ret = false;
            PlayerStatus player = ds.player;
            for (int i = 0; i < dataManager.getAlbums("@Favorite5_@_2_@_0Default").size(); i++) {
                AlbumInfo info = dataManager.getAlbums("@Favorite5_@_2_@_0Default").get(i);
                if (player.currentAlbum.playUri.equals(info.playUri)) {
                    ret = true;
                    break;
                }
            }

            if (ret) {
                setPlayIcon(player.getPlayStatus());
            } else {
                setPlayIcon("STOPPED");
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so listView is set and the list is filled now.
        loadFavorites();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sized to the screen width and the header height dimension; made here because the banner
        // load in onActivityCreated comes after onCreate.
        imageLoader = new ImageLoader(getActivity());
        imageLoader.setImageSize(WAApplication.instance.screenWidth, getResources().getDimensionPixelSize(R.dimen.ttpod_header_height));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (imageLoader != null) {
            // Stops pending image loads while the page is paused.
            imageLoader.stop();
        }
    }

    /** The list's own adapter, under the header wrapper; null before loadFavorites. */
    private AlbumListAdapter listAdapter() {
        if (listView == null) {
            return null;
        }
        if (listView.getAdapter() instanceof HeaderViewListAdapter) {
            return (AlbumListAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
        }
        return (AlbumListAdapter) listView.getAdapter();
    }

    /** Puts the rows' new list into the adapter; position is the row that changed. */
    void updateItems(List<AlbumInfo> tracks, int position) {
        // Drops the cached entry of the folder read last, so a later read through the page cache
        // goes back to the database.
        fragmentCache.entries.remove(fragmentCache.currentKey);
        AlbumListAdapter adapter = listAdapter();
        // A null list, or no adapter yet, leaves the rows as they were.
        if (adapter != null && tracks != null) {
            adapter.setData(tracks);
        }
    }

    /** Redraws the rows and the header, which ends the loading the update started. */
    void notifyDataChanged() {
        AlbumListAdapter adapter = listAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Also re-reads the folder to reset the header icon, banner and empty placeholder.
        updateFavoritesView();
        setLoading(false);
    }

    void setHeaderVisible(boolean visible) {
        if (headerView != null) {
            headerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    void setListVisible(boolean visible) {
        if (listView != null) {
            listView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only a fragment-hide menu event causes work; the full reload is posted to the handler
        // instead of running inside the notification.
        if (data instanceof MenuEvent && ((MenuEvent) data).getType() == MenuEventType.TYPE_FRAGMENT_HIDE) {
            handler.post(new RefreshRunnable(this));
        }
    }
}
