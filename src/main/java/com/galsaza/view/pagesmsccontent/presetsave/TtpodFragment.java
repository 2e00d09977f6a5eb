/*
 * Shows one channel's songs in a pull-to-refresh list, paged through MusicApi.getChannelSongs,
 * under a banner header with play and preset buttons. onCreate sets pendingInit, and
 * onActivityCreated then requests the first page, sets the title from deviceInfo and starts the
 * banner load, so setDevice must have supplied a ClassifyItem by then. The package's listener and
 * task classes hold this fragment and read or write its package-private fields directly:
 * SearchCallback fills items and the count fields, RefreshListener advances searchPage, and
 * loading keeps requests from overlapping. Several paths call removeCallbacksAndMessages(null) on
 * the shared handler, which cancels every task still pending there.
 */
package com.galsaza.view.pagesmsccontent.presetsave;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.views.view.images.BitmapBlur;
import com.galsaza.adapter.SearchResultAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.media.image.ImageLoader;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayerStatus;
import com.galsaza.model.media.playlist.ClassifyItem;
import com.galsaza.model.playback.MenuEvent;
import com.galsaza.model.playback.MenuEventType;
import com.galsaza.onlinemusic.MusicApi;
import com.galsaza.onlinemusic.SongsPageListener;
import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.view.pagesmsccontent.BaseFavoriteFragment;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Timer;

public final class TtpodFragment extends BaseFavoriteFragment
{

    /**
     * Pull-to-refresh list whose header row holds the banner image and the preset and play
     * buttons, set up in initViews.
     */
    PTRListView listView;

    /**
     * Button back.
     */
    Button backButton;
    /**
     * Button playAll.
     */
    Button playButton;
    /**
     * Button preset.
     */
    Button presetButton;
	/**
	 * Text title.
	 */
	TextView titleView;
    /**
     * Text emptyView.
     */
    TextView emptyView = null;

    /**
     * Image headerImage.
     */
    ImageView headerImage;
    /**
     * ImageLoader for the header image.
     */
    ImageLoader imageLoader;

    /**
     * SearchResultAdapter adapter.
     */
    SearchResultAdapter adapter;
    /**
     * Preset popupWindow instance.
     */
    PresetPopupWindow popupWindow;

    /**
     * Cached list items.
     */
    List<AlbumInfo> cachedItems = null;
    /**
     * Handler for UI tasks.
     */
    Handler handler = new Handler();
    /**
     * Classify item with title, channel and image.
     */
    ClassifyItem deviceInfo = null;
    /**
     * SearchCallback for search song list.
     */
    SongsPageListener searchCallback;
    /**
     * Search page.
     */
    int searchPage = 1;
    /**
     * list loading status.
     */
    boolean loading = false;
    /**
     * Pending initialization.
     */
    private boolean pendingInit = false;
    /**
     * Page size.
     */
    private final int pageSize = 50;
    /**
     * totalPages.
     */
    int totalPages = 0;
    /**
     * loadedCount.
     */
    int loadedCount = 0;
    /**
     * totalCount.
     */
    int totalCount = 0;

    /**
     * Loaded items.
     */
    List<AlbumInfo> items = new ArrayList<AlbumInfo>();
    /**
     * Whether the last page returned items.
     */
    boolean hasMore = false;

    /**
     * One SearchCallback serves every page request for the fragment's lifetime.
     */
    public TtpodFragment() {
        searchCallback = new SearchCallback(this);
    }

    /**
     * Builds an imageWidth by imageHeight banner: the bitmap is drawn at offset i so it sits
     * centred, and blurred copies of its leftmost and rightmost pixel columns are stretched over
     * the two side strips. For a 648x432 bitmap in a 1080x432 banner, i = (int)(0.5 + 432 / 2.0) =
     * 216, so the left strip covers 0 to 216, the bitmap 216 to 864 and the right strip 864 to
     * 1080.
     */
    protected static Bitmap createBannerBitmap(Bitmap bitmap, int imageWidth, int imageHeight)
    {
      int height = bitmap.getHeight();
      int width = bitmap.getWidth();
      int[] arrayOfInt1 = new int[1 * height];
      int[] arrayOfInt2 = new int[height * 1];
      // leftmost pixel column
      bitmap.getPixels(arrayOfInt1, 0, 1, 0, 0, 1, height);
      // rightmost pixel column
      bitmap.getPixels(arrayOfInt2, 0, 1, width - 1, 0, 1, height);
      // Each edge column becomes a bitmap one pixel wide, so it can be blurred and then stretched
      // across its side rectangle by drawBitmap.
      Bitmap bitmap1 = Bitmap.createBitmap(arrayOfInt1, 0, 1, 1, height, Bitmap.Config.ARGB_8888);
      Bitmap bitmap2 = Bitmap.createBitmap(arrayOfInt2, 0, 1, 1, height, Bitmap.Config.ARGB_8888);
      Bitmap bitmap3 = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
      Canvas localCanvas = new Canvas(bitmap3);
      Paint localPaint = new Paint();
      localPaint.setAntiAlias(true);
      // Adding 0.5 before truncating rounds a half-pixel gap up: a gap of 431 gives 215.5 + 0.5 =
      // 216. A bitmap wider than the banner makes i negative, so drawing starts left of the canvas
      // and only its middle shows.
      int i = (int)(0.5D + (imageWidth - width) / 2.0D);
      RectF localRectF1 = new RectF(0.0F, 0.0F, i, imageHeight);
      RectF localRectF2 = new RectF(-i + imageWidth, 0.0F, imageWidth, imageHeight);
      // blurred edge columns fill the sides, the bitmap stays centered
      Bitmap bitmap4 = BitmapBlur.blur(bitmap1, 100);
      Bitmap bitmap5 = BitmapBlur.blur(bitmap2, 100);
      localCanvas.drawBitmap(bitmap4, null, localRectF1, null);
      localCanvas.drawBitmap(bitmap5, null, localRectF2, null);
      localCanvas.drawBitmap(bitmap, i, 0.0F, null);
      return bitmap3;
    }


	/**
	 * Whether the device's current track is one of this list's items.
	 */
	final boolean isCurrentlyPlaying()
	{
	    boolean playing;
	    DeviceItem device = WAApplication.instance.currentDevice;
	    if ( device != null ) {
    	    PlayerStatus playStatus = device.player;
    		List<AlbumInfo> items = adapter.getItems();
    		playing = false;
    		// A match needs the title, album and artist of the device's current album all to equal
    		// one row's; the first match ends the scan. With no device or an empty list the result
    		// is false.
    		for ( int i = 0; i < items.size(); i++ ){
    			AlbumInfo item = items.get(i);
    			if ( playStatus.currentAlbum.title.equals(item.title) &&
    			    playStatus.currentAlbum.album.equals(item.album) &&
    			    playStatus.currentAlbum.artist.equals(item.artist) ){
    				playing = true;
    				break;
    			}
    		}
    	}
    	else {
    	    playing = false;
    	}

		return playing;
	}

    /**
     * Request list data.
     */
    final void requestPage()
    {
      // Without a playback listener nothing is requested and the empty label is shown.
      if (WAApplication.instance.getListener() == null){
            emptyView.setVisibility(View.VISIBLE);
          } else {
            emptyView.setVisibility(View.GONE);

            // The loading flag blocks a second request until SearchCallback or NoResultsTask
            // clears it; a call made while loading does nothing.
            if (!loading)
            {
              loading = true;
              WAApplication.instance.showProgressDialog(getActivity(), true, getString(R.string.pleasewait));
              // A fresh Timer hides the dialog after 15 seconds, whichever branch follows.
              new Timer().schedule(new LoadingTimeoutTask(this), 15000L);
              // Once loadedCount reaches a nonzero totalPages, no request is made: totalPages 3
              // and loadedCount 3 post NoResultsTask after every pending handler task is cleared.
              if ((totalPages == loadedCount) && (totalPages != 0))
              {
                if (null != this.handler)
                {
                  this.handler.removeCallbacksAndMessages(null);
                  this.handler.post(new NoResultsTask(this));
                }
              }
              else {
                  // searchPage starts at 1, or at the value restored in onCreate, and
                  // RefreshListener advances it before each later call.
                  MusicApi.getChannelSongs(deviceInfo.id, searchPage, searchCallback);
              }
            }
          }
    }

    @Override
    public final void initViews()
    {

      final View localView = LayoutInflater.from(getActivity()).inflate(R.layout.frag_menu_content_ttpod_viewheader, null);
      // The header row is the screen width wide and two fifths of it high, the same banner size
      // BannerImageTask scales to, for example 1080 by 432.
      AbsListView.LayoutParams localLayoutParams = new AbsListView.LayoutParams(WAApplication.instance.screenWidth, WAApplication.instance.screenWidth * 2 / 5);
      localView.setLayoutParams(localLayoutParams);
      headerImage = ((ImageView)localView.findViewById(R.id.vcontent_header_img));
      presetButton = ((Button)localView.findViewById(R.id.vpreset));
      playButton = ((Button)localView.findViewById(R.id.vplay));
      listView = ((PTRListView)rootView.findViewById(R.id.vlist));
      backButton = ((Button)rootView.findViewById(R.id.vback));
      titleView = ((TextView)rootView.findViewById(R.id.vtitle));
      emptyView = ((TextView)rootView.findViewById(R.id.vlabelempty));

      emptyView.setVisibility(View.GONE);
      // The header is added before setAdapter, since ListView before API 19 rejects headers added
      // after an adapter is set.
      listView.getRefreshableView().addHeaderView(localView);
      titleView.setText(getString(R.string.title_ttpod));
      listView.getRefreshableView().setScrollingCacheEnabled(false);
      adapter = new SearchResultAdapter(getActivity());
      listView.setAdapter(adapter);
      adapter.setPageListener(new DataCallback(this));
      adapter.setItemSelectListener(new ItemSelectCallback(this));
    }

    /**
     * Set the classify item; null is ignored.
     * @param deviceInfo item
     */
    public final void setDevice(ClassifyItem deviceInfo)
    {
         if (deviceInfo != null) {
             this.deviceInfo = deviceInfo;
         }
    }

    @Override
    public final void bindListeners()
    {
      // Relies on the views found in initViews; each listener keeps this fragment so it can reach
      // these fields.
      listView.setOnRefreshListener(new RefreshListener(this));
      backButton.setOnClickListener(new BackClickListener(this));
      presetButton.setOnClickListener(new PresetClickListener(this));
      playButton.setOnClickListener(new PlayClickListener(this));
    }

    @Override
    public final void showPresetButton()
    {
      presetButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected final int getLayoutId()
    {
      return R.layout.frag_menu_content_ttpod;
    }

    public final void refreshPlayState()
    {
        // Without an adapter nothing happens. With an empty list only notifyDataSetChanged runs,
        // and with no current device the method returns before it.
        if (adapter != null)
        {
            if (adapter.getItems().size() > 0)
            {
                DeviceItem device = WAApplication.instance.currentDevice;
                if (device == null)
                {
                    return;
                }
                PlayerStatus localPlayerStatus = device.player;
                // A list that does not hold the playing track shows the STOPPED look, whatever the
                // device's status is.
                if (isCurrentlyPlaying())
                {
                    updatePlayButton(localPlayerStatus.getPlayStatus());
                } else {
                    updatePlayButton("STOPPED");
                }
            }
            adapter.notifyDataSetChanged();
      }
    }

    /**
     * Update images and actions while playing.
     * @param playStatus Current player status
     */
    void updatePlayButton(String playStatus)
    {
      // STOPPED and PAUSED_PLAYBACK share one drawable and PLAYING uses the other; any other
      // status leaves the background unchanged, and playStatus must not be null.
      if (playStatus.equals("STOPPED")) {
        playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
      } else if (playStatus.equals("PLAYING")) {
        playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
      } else if (playStatus.equals("PAUSED_PLAYBACK")) {
        playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
      }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
      super.onActivityCreated(savedInstanceState);
      Log.v("vfrag", getClass().getSimpleName() + ",onActivityCreated  ");
      // loading is reset so that the guard in requestPage lets the first page through.
      loading = false;
      // The first pass after onCreate loads page searchPage, then clears pendingInit so later
      // passes only restore cachedItems.
      if (pendingInit)
      {
        requestPage();
        listView.setMode(com.pulltorefresh.library.view.p.PULL_FROM_END);
        // -1 is the ARGB int 0xFFFFFFFF, opaque white, used for the loading text.
        listView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(-1));
        // setDevice must have set deviceInfo before this point, since its name and largePicUrl are
        // read here.
        titleView.setText(deviceInfo.name.toUpperCase());
        String imageUrl = deviceInfo.largePicUrl;
        ImageLoadCallback callback = new ImageLoadCallback(this);
        // global_banner shows until the image arrives; ImageLoadCallback then routes the bitmap to
        // BannerImageTask.
        imageLoader.load(imageUrl, headerImage, R.drawable.global_banner, callback);
        pendingInit = false;
        return;
      }
      else if (cachedItems != null)
      {
        // Later passes, after the view is recreated, show the rows kept in onPause or onStop.
        adapter.setItems(cachedItems);
        adapter.notifyDataSetChanged();
      }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
      super.onCreate(savedInstanceState);
      // Restores the page number that onSaveInstanceState stored under mSearchPage.
      if ( savedInstanceState != null ){
          searchPage = savedInstanceState.getInt("mSearchPage");
          loading = false;
        }
      Log.v("vfrag", getClass().getSimpleName() + ",onCreate");
      imageLoader = new ImageLoader(getActivity());
      imageLoader.setSize(WAApplication.instance.screenWidth, 
              getResources().getDimensionPixelSize(R.dimen.ttpod_header_height));
      // pendingInit makes the next onActivityCreated perform the first load.
      pendingInit = true;
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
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
      // Keeps the current rows for onActivityCreated to restore, then releases the image loader.
      cachedItems = adapter.getItems();
      imageLoader.release();
    }

    @Override
    public final void onResume() {
      super.onResume();
      Log.v("vfrag", getClass().getSimpleName() + ",onResume  ");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // The key has to match the one read in onCreate.
      outState.putInt("mSearchPage", searchPage);
      loading = false;
      Log.v("vfrag", getClass().getSimpleName() + ",onSaveInstanceState");
    }

    @Override
    public final void onStop() {
      super.onStop();
      Log.v("vfrag", getClass().getSimpleName() + ",onStop  ");
      cachedItems = adapter.getItems();
    }

    @Override
    public final void update(Observable observable, Object data)
    {

      super.update(observable, data);
      // Only a MenuEvent of TYPE_FRAGMENT_HIDE is acted on; RefreshTask is posted so
      // refreshPlayState runs on the handler's thread.
      if ((data instanceof MenuEvent))
      {
        MenuEvent menuEvent = ((MenuEvent)data);
        if (menuEvent.getType() == MenuEventType.TYPE_FRAGMENT_HIDE)
        {
            handler.post(new RefreshTask(this));
        }
      }
    }
}
