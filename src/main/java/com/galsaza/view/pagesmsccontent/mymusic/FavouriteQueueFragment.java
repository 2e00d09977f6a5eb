/*
 * Shows one saved queue, chosen by setListName, as a list with a banner header. The header's play
 * button starts or toggles that queue, and its preset button opens a preset window. The items come
 * from FavoriteStore under queueName. onCreateView runs initViews (header, then adapter through
 * setupList) and then bindListeners, and onResume reloads the data from the store, from setupList,
 * or from the device listener for the USB disk queue. Play state is found by matching the device's
 * current album playUri against the queue's items. Delayed and posted work goes through one
 * Handler, which onPause empties.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.views.view.images.BitmapBlur;
import com.galsaza.adapter.AdapterMode;
import com.galsaza.adapter.ItemAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.media.FavoriteStore;
import com.galsaza.media.image.ImageLoader;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayerStatus;
import com.galsaza.model.playback.MenuEvent;
import com.galsaza.model.playback.MenuEventType;
import com.galsaza.upnp.QueueController;
import com.galsaza.utils.ListUtils;
import com.galsaza.utils.ViewGroupUtils;
import com.galsaza.view.pagesmsccontent.BaseFavoriteFragment;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.search.SearchSourceNames;

public final class FavouriteQueueFragment extends BaseFavoriteFragment {

    ListView listView;
    /**
     * Key for FavoriteStore.load, also compared with SearchSourceNames.REMOTE_LOCAL and
     * "USBDiskQueue". It must be set, by setListName or by the restore in onCreate, before the
     * view is created, because initViews and bindListeners read it.
     */
    String queueName;
    ImageLoader imageLoader;
    String detailTitle = "";
    View headView = null;
    ImageView bgImage = null;
    ImageView playButton = null;
    ImageView presetButton = null;
    com.galsaza.view.dialog.PresetPopupWindow popup;
    /**
     * Built when the fragment is constructed, so posted runnables run on that thread's looper.
     * onPause removes every pending callback and message from it.
     */
    Handler handler = new Handler();

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreations. When it is reused, it is first
        // detached from its old parent so it can be returned again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_music_folder_playing_details, null);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
        // initViews must run before bindListeners and before presetButton is touched, because it
        // looks up listView, the header and presetButton.
        initViews();
        bindListeners();
        ViewGroupUtils.prepareLayout((ViewGroup) rootView);
        presetButton.setVisibility(View.VISIBLE);
        return rootView;
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onResume()
     */
    @Override
    public final void onResume() {
        super.onResume();
        // setupList rebuilds the adapter straight from FavoriteStore. It runs when there is no
        // device listener, or for the local queue.
        if (WAApplication.instance.getListener() == null || queueName.equals(SearchSourceNames.REMOTE_LOCAL)) {
            setupList();
        }
        if (WAApplication.instance.getListener() != null) {
            // The queue named SearchSourceNames.REMOTE_LOCAL is reloaded only through setupList above; the list then
            // shows whatever setupList read.
            if (!queueName.equals(SearchSourceNames.REMOTE_LOCAL)) {
                // The USB disk queue comes from the device. A wait dialog is shown,
                // ShowLoadingRunnable is queued for 5000 ms later, and UsbDiskQueueListener
                // receives the fetched queue. Any other queue name reads the store and hands the
                // items to AdapterUpdater on the handler.
                if (queueName.equals("USBDiskQueue")) {
                    WAApplication.instance.showProgressDialog(getActivity(), true, getString(R.string.pleasewait));
                    handler.postDelayed(new ShowLoadingRunnable(this), 5000);
                    if (WAApplication.instance.getListener() != null) {
                        WAApplication.instance.getListener().fetchCurrentQueueCallbacks(new UsbDiskQueueListener(this));
                    }
                } else {
                    final List<AlbumInfo> albums = FavoriteStore.load(queueName);
                    handler.post(new AdapterUpdater(this, albums, "MyFavouriteQueue"));
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see com.galsaza.view.pagesmsccontent.BaseFavoriteFragment#initView()
     */
    @Override
    public final void initViews() {
        listView = (ListView) rootView.findViewById(R.id.vlist);
        TextView text = (TextView) rootView.findViewById(R.id.vtitle);
        text.setText(detailTitle.toUpperCase());

        headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_favorite_head_layout, null);
        // The header spans the screen width and is two fifths as tall. With screenWidth 1080 it is
        // 1080 by 432 px (1080 * 2 / 5, integer division).
        headView.setLayoutParams(new AbsListView.LayoutParams(WAApplication.instance.screenWidth, WAApplication.instance.screenWidth * 2 / 5));
        bgImage = (ImageView) headView.findViewById(R.id.vhead_favorite_bg);
        playButton = (ImageView) headView.findViewById(R.id.vplay);
        presetButton = (ImageView) headView.findViewById(R.id.vpreset);

        playButton.setOnClickListener(new ActionClickListener(this));
        presetButton.setOnClickListener(new SecondaryActionClickListener(this));
        // Adding a header makes the ListView wrap its adapter in HeaderViewListAdapter, which is
        // why getPresetItems, onLoaded and onPause unwrap it.
        listView.addHeaderView(headView);

        if (rootView != null) {
            TextView emptyText = (TextView) rootView.findViewById(R.id.emtpy_textview);
            if (emptyText != null) {
                emptyText.setText(R.string.empty_music_holder);
            }
        }

        // The queue is loaded here, so the list has data as soon as the view exists, before
        // onResume runs.
        setupList();
    }

    /**
     * Brings the header and empty state in line with the stored queue, without touching the
     * adapter's items. An empty queue hides the list and shows the empty text. A non-empty queue
     * shows the list, sets the play button and loads the first item's image into the banner. With
     * no current device, the list visibility, button and banner stay as they were.
     */
    private void refreshUi() {
        List<AlbumInfo> allSongs = FavoriteStore.load(queueName);
        // update ui
        if (allSongs.size() == 0) {
            setEmptyVisible(rootView, true);
        } else {
            setEmptyVisible(rootView, false);
        }

        if (allSongs.size() > 0) {
            DeviceItem item = WAApplication.instance.currentDevice;
            if (item != null) {
                PlayerStatus playerStatus = item.player;
                listView.setVisibility(View.VISIBLE);
                // The button shows the device's own status only when this queue holds the album
                // now playing; otherwise it is drawn as stopped.
                if (isCurrentQueuePlaying()) {
                    updatePlayButton(playerStatus.getPlayStatus());
                } else {
                    updatePlayButton("STOPPED");
                }

                // The store is read again here. The banner uses item 0, with ImageLoadListener
                // passed for the load outcome.
                imageLoader.loadImage(FavoriteStore.load(queueName).get(0), bgImage, R.drawable.global_banner, new ImageLoadListener(this));
            }
        } else {
            if (headView != null)
                listView.setVisibility(View.GONE);
            if (rootView != null) {
                TextView emptyText = (TextView) rootView.findViewById(R.id.emtpy_textview);
                if (emptyText != null) {
                    emptyText.setText(R.string.empty_music_holder);
                }
            }
            setEmptyVisible(rootView, true);
        }
    }

    /**
     * Refreshes the header, then sets a new ItemAdapter filled from FavoriteStore, replacing
     * whatever adapter the list had. Does nothing until initViews has found listView.
     */
    public final void setupList() {
        if (listView != null) {
            refreshUi();

            ItemAdapter adapter = new ItemAdapter(getActivity());
            adapter.setMode(AdapterMode.LIST);
            adapter.setItems(FavoriteStore.load(queueName));
            // A tap plays from the row and "more" opens the song options, as in last played.
            adapter.setItemListener(new MusicItemSaveListener(this)::onSave);
            adapter.setMoreListener(new MusicItemClickListener(this)::onItemClicked);
            listView.setAdapter(adapter);
        }
    }

    /** The folder this page shows, under the same name as its title. */
    void setListName(String name) {
        queueName = name;
        detailTitle = name;
    }

    // Plays or pauses this queue if it is the one playing, otherwise starts it from the first item
    void togglePlayback() {
        DeviceItem item = WAApplication.instance.currentDevice;
        if (item != null) {
            PlayerStatus playerStatus = item.player;
            // Within the current queue the status cycles. STOPPED and PAUSED_PLAYBACK call play
            // and become PLAYING, and PLAYING calls pause and becomes PAUSED_PLAYBACK. Any other
            // status is written back unchanged. The new value is stored in PlayerStatus and drawn
            // on the button at once, without waiting for a new status.
            if (isCurrentQueuePlaying()) {
                String status = playerStatus.getPlayStatus();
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
                playerStatus.setPlayStatus(status);
                updatePlayButton(status);
            } else {
                // Here the device queue is replaced with a copy of the stored items under the name
                // "MyFavouriteQueue", starting at index 0, and the play view is shown.
                QueueController.replaceQueueFrom("MyFavouriteQueue", "MyFavouriteQueue", "",
                        ListUtils.copyOf(FavoriteStore.load(queueName)), 0);
                showPlayView();
            }
        }
    }

    void showPresetWindow() {
        // The popup is kept in a package field. A wait dialog is shown and
        // BackgroundRefreshRunnable is queued for 10000 ms later, then the device's current queue
        // is fetched into PlaylistLoadCallback.
        popup = new com.galsaza.view.dialog.PresetPopupWindow(getActivity());
        popup.setTitle(detailTitle);
        popup.setPresetListener(new PresetSaveListener(this));
        WAApplication.instance.showProgressDialog(getActivity(), true, getResources().getString(R.string.pleasewait));
        handler.postDelayed(new BackgroundRefreshRunnable(this), 10000L);
        QueueController.fetchCurrentQueue(new PlaylistLoadCallback(this));
    }

    void postBitmap(ImageView view, Bitmap bitmap) {
        // The bitmap goes to the view through handler, so the view update runs on the handler's
        // looper thread whatever thread calls this.
        handler.post(new BannerBitmapRunnable(this, bitmap, view));
    }

    // Items of the list that have a play uri and are not from the local source
    List<AlbumInfo> getPresetItems() {
        // When the header is present, the adapter is unwrapped from HeaderViewListAdapter. An item
        // whose playUri is only spaces is dropped, because trim leaves length 0.
        List<AlbumInfo> items = (listView.getAdapter() instanceof HeaderViewListAdapter
                ? (ItemAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter()
                : (ItemAdapter) listView.getAdapter()).getItems();
        List<AlbumInfo> result = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).playUri.trim().length() > 0
                    && !items.get(i).sourceType.equals(SearchSourceNames.REMOTE_LOCAL)) {
                result.add(items.get(i));
            }
        }
        return result;
    }

    /**
     * Builds a width by height banner around src. Its leftmost and rightmost pixel columns become
     * 1-pixel-wide bitmaps, which are blurred with BitmapBlur and stretched over the left and
     * right margins. src is then drawn unscaled between them at the top. For width at least ww,
     * the margin is (width - ww) / 2 rounded half up: width 1080 and ww 600 give 240, so the
     * strips fill x 0 to 240 and 840 to 1080 and src covers 240 to 840.
     */
    protected static Bitmap stretchBanner(Bitmap src, int width, int height) {
        int hh = src.getHeight();  //高
        int ww = src.getWidth();// 宽度
        int[] columnPix = new int[hh * 1];
        int[] rowPix = new int[hh * 1];
        // getPixels with stride 1 over a 1 by hh region reads one column into a hh-long array: x 0
        // here and x ww - 1 on the next line.
        src.getPixels(columnPix, 0, 1, 0, 0, 1, hh);
        src.getPixels(rowPix, 0, 1, ww - 1, 0, 1, hh);
        Bitmap lBitmap = Bitmap.createBitmap(columnPix, 0, 1, 1, hh, Bitmap.Config.ARGB_8888);
        Bitmap rBitmap = Bitmap.createBitmap(rowPix, 0, 1, 1, hh, Bitmap.Config.ARGB_8888);

        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        int width2 = (int) ((width - ww) / 2.0 + 0.5);
        RectF rectLeft = new RectF(0, 0, width2, height);
        RectF rectRight = new RectF(width - width2, 0, width, height);

        Bitmap b1Bitmap = BitmapBlur.blur(lBitmap, 100);
        Bitmap b2Bitmap = BitmapBlur.blur(rBitmap, 100);

        canvas.drawBitmap(b1Bitmap, null, rectLeft, null);
        canvas.drawBitmap(b2Bitmap, null, rectRight, null);
        canvas.drawBitmap(src, width2, 0, null);

        return bmp;
    }

    /**
     * STOPPED and PAUSED_PLAYBACK share one drawable and PLAYING uses the other. Any other status
     * leaves the background as it was. Nothing changes before initViews has built the header.
     */
    private void updatePlayButton(String status) {
        if (headView != null) {
            if (status.equals("STOPPED")) {
                playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
            } else if (status.equals("PLAYING")) {
                playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
            } else if (status.equals("PAUSED_PLAYBACK")) {
                playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
            }
        }
    }

    /**
     * Returns true as soon as any stored item's playUri equals the playUri of the device's current
     * album. Returns false with no current device or an empty queue. Each call reads the store
     * again.
     */
    final boolean isCurrentQueuePlaying() {
        DeviceItem item = WAApplication.instance.currentDevice;
        if (item != null) {
            PlayerStatus playerStatus = item.player;
            List<AlbumInfo> items = FavoriteStore.load(queueName);
            for (int i = 0; i < items.size(); i++) {
                if (playerStatus.currentAlbum.playUri.equals(items.get(i).playUri)) {
                    return true;
                }
            }
        }
        return false;
    }

    /* (non-Javadoc)
     * @see com.galsaza.view.pagesmsccontent.BaseFavoriteFragment#bindEvents()
     */
    @Override
    public final void bindListeners() {
        listView.setLongClickable(false);
        if (queueName.equals(SearchSourceNames.REMOTE_LOCAL)) {
        }

        // Only the back button gets a listener here; list rows are handled by the adapter
        // listeners set in setupList.
        View backView = rootView.findViewById(R.id.vback);
        backView.setOnClickListener(new BackStackClickListener(this));
    }

    /* (non-Javadoc)
     * @see com.galsaza.view.pagesmsccontent.BaseFavoriteFragment#applyLayout()
     */
    @Override
    public final void showPresetButton() {
        ViewGroupUtils.prepareLayout((ViewGroup) rootView);
        presetButton.setVisibility(View.VISIBLE);
    }

    /* (non-Javadoc)
     * @see com.galsaza.view.pagesmsccontent.BaseFavoriteFragment#onContentChanged()
     */
    @Override
    public final void onLoaded() {
        super.onLoaded();
        // The adapter is unwrapped from the header wrapper added in initViews.
        ItemAdapter adapter = (ItemAdapter) (listView.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter() : listView.getAdapter());
        // just remove cache
        fragmentCache.entries.remove(fragmentCache.currentKey);
        // refreshUi updates the header and empty state from the store. The adapter keeps its
        // current item list and is only asked to redraw.
        refreshUi();
        adapter.notifyDataSetChanged();
    }

    public final void syncPlayButton() {
        DeviceItem item = WAApplication.instance.currentDevice;
        if (item != null) {
            PlayerStatus playerStatus = item.player;
            boolean playing = false;
            // Performs the same match as isCurrentQueuePlaying, inline. The store is read for the
            // size and again for each item compared.
            for (int i = 0; i < FavoriteStore.load(queueName).size(); i++) {
                if (playerStatus.currentAlbum.playUri.equals(FavoriteStore.load(queueName).get(i).playUri)) {
                    playing = true;
                    break;
                }
            }

            if (playing) {
                updatePlayButton(playerStatus.getPlayStatus());
            } else {
                updatePlayButton("STOPPED");
            }
        }
    }

    /* (non-Javadoc)
     * @see com.galsaza.view.pagesmsccontent.BaseFavoriteFragment#onCreate(android.os.Bundle)
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the keys written by onSaveInstanceState. Without saved state, the fields keep
        // what setListName set, or their defaults.
        if (savedInstanceState != null) {
            queueName = savedInstanceState.getString("QueueName");
            detailTitle = savedInstanceState.getString("detailTitle");
        }
        // Created here because onCreate runs before onCreateView, and refreshUi, reached from
        // initViews, needs the loader. It is sized to the screen width by the header height
        // dimension.
        imageLoader = new ImageLoader(getActivity());
        imageLoader.setSize(WAApplication.instance.screenWidth, getResources().getDimensionPixelSize(R.dimen.ttpod_header_height));
    }

    /* (non-Javadoc)
     * @see com.galsaza.view.pagesmsccontent.BaseFavoriteFragment#onPause()
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (imageLoader != null) {
            imageLoader.cancel();
        }

        // A null token removes every pending callback and message. The 5000 ms and 10000 ms
        // runnables and any queued AdapterUpdater, ReloadRunnable or bitmap post are dropped.
        handler.removeCallbacksAndMessages(null);

        ItemAdapter adapter = (ItemAdapter) (listView.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter() : listView.getAdapter());

        if (listView != null && adapter != null) {
            // The adapter's item list is emptied in place, so the list shows nothing until a new
            // list is set.
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate.
        outState.putString("QueueName", queueName);
        outState.putString("detailTitle", detailTitle);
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
            // A fragment-hide menu event posts ReloadRunnable to the handler instead of doing the
            // work inside update.
            if (type == MenuEventType.TYPE_FRAGMENT_HIDE) {
                handler.post(new ReloadRunnable(this));
            }
        }
    }
}
