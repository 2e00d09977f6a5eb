/*
 * Shows a list of AlbumInfo items under a header banner that carries play and preset buttons.
 * setItem is expected to run before the view is built, because initViews uses title for the header
 * text and onActivityCreated loads the banner for selectedItem. togglePlay either controls
 * playback of the current queue or replaces the queue with this list. showPresetDialog opens a
 * popup while it fetches the current queue. Work coming from other threads is posted to the
 * handler field.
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
import com.galsaza.adapter.ItemAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.image.loader.ImageLoader;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayerStatus;
import com.galsaza.model.playback.MenuEvent;
import com.galsaza.model.playback.MenuEventType;
import com.galsaza.upnp.QueueController;
import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.youzhuan.R;

import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.search.SearchSourceNames;

public class FavoriteContentFragment extends ContentListFragment {

	public View rootView = null;
	public ListView listView = null;
	public View headerView = null;
	public TextView titleView = null;
	public Button backButton = null;
	public Button moreButton = null;
	public ImageView headerBgView = null;
	public ImageView playButton = null;
	public ImageView presetButton = null;
	public PresetPopupWindow loadingDialog = null;
	/**
	 * Created with the fragment, so it posts to the looper of the thread that constructed it.
	 */
	public Handler handler = new Handler();
	public String title = "";
	public String tag = "";
	AlbumInfo selectedItem = null;
	public ImageLoader bannerView = null;

	/**
	 * Call before the view is created, because initViews reads title. When changeAlbum is true the
	 * item's album name becomes the page title; otherwise its track title does.
	 */
	public void setItem(AlbumInfo item, boolean changeAlbum, String tag) {
		selectedItem = item;
		if (changeAlbum)
			title = item.album;
		else
			title = item.title;
		this.tag = tag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is kept when the view is recreated. A view can have only one parent, so a
		// reused root is detached from any old parent before it is returned.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_content_base, null);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		initViews();
		backButton.setOnClickListener(new BackStackClickListener(this));
		presetButton.setVisibility(View.VISIBLE);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);

		bannerView = new ImageLoader(this.getActivity());
		// The banner is sized to the full screen width and the header height in pixels.
		bannerView.setImageSize(
				WAApplication.instance.screenWidth,
				getResources().getDimensionPixelSize(
						R.dimen.ttpod_header_height));
		ListView listview = this.listView;
		ItemAdapter adapter = new ItemAdapter(getActivity());
		adapter.setItemClickListener(new ListForwardingListener(this));
		adapter.setPlayListener(new ItemPlayListener(this));

		// The header was added in initViews before this, so the list wraps the adapter;
		// getContentAdapter unwraps it.
		listview.setAdapter(adapter);
		bannerView.displayImage(selectedItem, headerBgView, R.drawable.global_banner,
				new ImageLoadCallback(this));
	}

	// Posts a loaded banner bitmap to the UI thread.
	static void postHeaderBitmap(FavoriteContentFragment fragment, ImageView view, Bitmap bitmap) {
		fragment.handler.post(new ShowBitmapRunnable(fragment, bitmap, view));
	}

	// Toggles playback when this list is playing, otherwise starts playing the list.
	static void togglePlay(FavoriteContentFragment fragment) {
		// With no current device nothing happens at all.
		DeviceItem currentItem = WAApplication.instance.currentDevice;
		if (currentItem != null) {
			PlayerStatus status = currentItem.player;
			if (fragment.isCurrentPlaying()) {
				// Cycle: STOPPED and PAUSED_PLAYBACK start playback and become PLAYING, while
				// PLAYING pauses and becomes PAUSED_PLAYBACK. Any other status sends no command
				// and is written back unchanged.
				String playStatus = status.getPlayStatus();
				if (playStatus.equals("STOPPED")) {
					WAApplication.instance.getMediaController().play();
					playStatus = "PLAYING";
				} else if (playStatus.equals("PLAYING")) {
					WAApplication.instance.getMediaController().pause();
					playStatus = "PAUSED_PLAYBACK";
				} else if (playStatus.equals("PAUSED_PLAYBACK")) {
					WAApplication.instance.getMediaController().play();
					playStatus = "PLAYING";
				}
				// The local status and the button change at once, without waiting for the device
				// to report the new state.
				status.setPlayStatus(playStatus);
				fragment.updatePlayButton(playStatus);
			} else {
				ItemAdapter mAdapter = fragment.getContentAdapter();
				if (mAdapter != null) {
					// Replaces the device queue with every item in the adapter, named by title and
					// started at index 0, then reveals the pager activity when the fragment is
					// hosted there.
					QueueController.replaceQueueFrom(fragment.title, SearchSourceNames.TTPOD_SEARCH, "", mAdapter.getItems(), 0);
					FragmentActivity activity = fragment.getActivity();
					if (activity != null && activity instanceof MusicContentPagersActivity) {
						((MusicContentPagersActivity) activity).delayedReveal();
					}
				}
			}
		}
	}

	/**
	 * Opens the progress dialog, arms a 10 s timeout on handler and requests the current queue,
	 * which PresetListCallback receives. The PresetPopupWindow is only created and configured
	 * here; this method does not show it.
	 */
	static void showPresetDialog(FavoriteContentFragment fragment) {
		fragment.loadingDialog = new PresetPopupWindow(fragment.getActivity());
		fragment.loadingDialog.setAlbumName(fragment.title);
		fragment.loadingDialog.setListener(new PresetSelectListener(fragment));
		WAApplication.instance.showProgressDialog(fragment.getActivity(), true, fragment.getResources().getString(R.string.pleasewait));
		fragment.handler.postDelayed(new LoadingTimeoutRunnable(fragment), 10000L);
		QueueController.fetchCurrentQueue(new PresetListCallback(fragment));
	}

	// Widens the bitmap by filling both sides with blurred copies of its outer pixel columns.
	protected static Bitmap stretchEdges(Bitmap bitmap, int width, int height) {
		Bitmap bitmap1;
		int i = bitmap.getHeight();
		int j = bitmap.getWidth();
		// Copies the leftmost and rightmost pixel columns, each one pixel wide and the bitmap's
		// full height.
		int[] ai = new int[i * 1];
		int ai1[] = new int[i * 1];
		bitmap.getPixels(ai, 0, 1, 0, 0, 1, i);
		bitmap.getPixels(ai1, 0, 1, j - 1, 0, 1, i);
		bitmap1 = Bitmap.createBitmap(ai, 0, 1, 1, i, android.graphics.Bitmap.Config.ARGB_8888);
		Bitmap bitmap2 = Bitmap.createBitmap(ai1, 0, 1, 1, i, android.graphics.Bitmap.Config.ARGB_8888);
		Bitmap bitmap3 = Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap3);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// k is the width of each side band, half the extra width rounded. Example: a 300-wide
		// bitmap stretched to width 720 gives k = (int)(0.5 + 420 / 2.0) = 210, so the bands cover
		// 0-210 and 510-720 and the original is drawn at x 210.
		int k = (int) (0.5D + (width - j) / 2.0D);
		RectF rectf = new RectF(0.0F, 0.0F, k, height);
		RectF rectf1 = new RectF(width - k, 0.0F, width, height);
		
		bitmap1 = BitmapBlur.blur(bitmap1, 100);
		bitmap2 = BitmapBlur.blur(bitmap2, 100);
		// The bands are drawn before the original so that it ends up on top where they meet; each
		// one-pixel column is scaled to fill its band.
		canvas.drawBitmap(bitmap1, null, rectf, null);
		canvas.drawBitmap(bitmap2, null, rectf1, null);

		// Drawn unscaled at y 0 with its own height; the canvas height comes from the height
		// argument.
		canvas.drawBitmap(bitmap, k, 0.0F, null);
		return bitmap3;
	}

	/**
	 * STOPPED and PAUSED_PLAYBACK both show the select_icon_mymusic_pause drawable and PLAYING
	 * shows select_icon_mymusic_play; any other status leaves the button as it is.
	 */
	private void updatePlayButton(String playStatus) {
		if (playStatus.equals("STOPPED")) {
			playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
		} else if (playStatus.equals("PLAYING")) {
			playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
		} else if (playStatus.equals("PAUSED_PLAYBACK")) {
			playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
		}
	}

	/**
	 * True when the device's current album matches any adapter item by title, album and artist,
	 * all compared exactly. False when there is no device or no adapter.
	 */
	final boolean isCurrentPlaying() {
		DeviceItem currentItem = WAApplication.instance.currentDevice;
		if (currentItem == null)
			return false;
		PlayerStatus status = currentItem.player;
		ItemAdapter mAdapter = getContentAdapter();
		if (mAdapter == null)
			return false;
		List<AlbumInfo> albumList = mAdapter.getItems();

		for (int i = 0; i < albumList.size(); i++) {
			AlbumInfo itemInfo = albumList.get(i);
			if (status.currentAlbum.title.equals(itemInfo.title) && status.currentAlbum.album.equals(itemInfo.album) &&
					status.currentAlbum.artist.equals(itemInfo.artist))
				return true;
		}

		return false;
	}

	public void onItemPlay(int position, List<AlbumInfo> paramAnonymousList) {
	}

	@Override
	public final void initViews() {
		this.listView = ((ListView) this.rootView.findViewById(R.id.vlist));
		this.titleView = ((TextView) this.rootView.findViewById(R.id.vtitle));
		this.backButton = ((Button) this.rootView.findViewById(R.id.vback));
		this.moreButton = ((Button) this.rootView.findViewById(R.id.vmore));
		// title must be set by setItem before this runs; otherwise it is empty.
		this.titleView.setText(this.title.toUpperCase());
		this.moreButton.setVisibility(View.INVISIBLE);
		this.headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_favorite_head_layout, null);
		// The header is two fifths of the screen width tall; for example, a screen 1080 px wide
		// gives a 432 px header.
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(WAApplication.instance.screenWidth, WAApplication.instance.screenWidth * 2 / 5);
		this.headerView.setLayoutParams(layoutParams);
		this.headerBgView = ((ImageView) this.headerView.findViewById(R.id.vhead_favorite_bg));
		this.playButton = ((ImageView) this.headerView.findViewById(R.id.vplay));
		this.presetButton = ((ImageView) this.headerView.findViewById(R.id.vpreset));
		this.playButton.setOnClickListener(new FirstActionClickListener(this));
		this.presetButton.setOnClickListener(new SecondActionClickListener(this));
		// Adding a header makes the list wrap any adapter set later in a HeaderViewListAdapter.
		this.listView.addHeaderView(this.headerView);
		if (this.rootView != null) {
			View textView = this.rootView.findViewById(R.id.emtpy_textview);
			if (textView != null) {
				((TextView) textView).setText(R.string.my_music_no_songs_label);
			}
		}
	}

	@Override
	public final void bindListeners() {
		this.backButton.setOnClickListener(new BackStackClickListener(this));
	}

	@Override
	public final void initState() {
		this.presetButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Posts onto handler so that PresetCallback runs on its thread; nothing is posted when handler
	 * is null.
	 */
	public final void postItems(List<AlbumInfo> paramList) {
		if (this.handler != null) {
			this.handler.post(new PresetCallback(this, paramList));
		}
	}

	/**
	 * Shows the device's real status only when this list is the one playing, and the stopped look
	 * otherwise. The adapter is refreshed even when it is empty.
	 */
	public final void refreshPlayState() {
		ItemAdapter mAdapter = getContentAdapter();
		if (mAdapter != null) {
			List<AlbumInfo> albumList = mAdapter.getItems();
			if (albumList != null && albumList.size() > 0) {
				DeviceItem currentItem = WAApplication.instance.currentDevice;
				if (currentItem == null)
					return;
				PlayerStatus status = currentItem.player;
				if (isCurrentPlaying()) {
					updatePlayButton(status.getPlayStatus());
				} else {
					updatePlayButton("STOPPED");
				}

			}
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Null until initViews has found the list. With a header the list holds a
	 * HeaderViewListAdapter, so the ItemAdapter is taken from inside it.
	 */
	public final ItemAdapter getContentAdapter() {
		if (listView == null) {
			return null;
		}
		ItemAdapter mAdapter = null;
		if ((listView.getAdapter() instanceof HeaderViewListAdapter)) {
			mAdapter = (ItemAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();

			return mAdapter;
		}
		mAdapter = (ItemAdapter) listView.getAdapter();
		return mAdapter;
	}

	@Override
	public void onPause() {
		super.onPause();
		// onActivityCreated must have run first, since bannerView is only created there.
		bannerView.stop();
	}

	@Override
	public void update(Observable paramObservable, Object data) {
		MenuEvent event = null;
		if ((data instanceof MenuEvent)) {
			event = (MenuEvent) data;
			if (event.getType() == MenuEventType.TYPE_FRAGMENT_HIDE)
				this.handler.post(new RefreshRunnable2(this));
		}
	}
	
}
