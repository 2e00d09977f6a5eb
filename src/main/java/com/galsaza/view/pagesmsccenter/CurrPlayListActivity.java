/*
 * Screen listing the speaker's current play queue. onCreate binds the views and subscribes to
 * MenuManager; onDestroy unsubscribes. Each onResume posts refreshTask, which calls refresh.
 * refresh picks one of three displays from the track source: a Spotify header with the menu
 * button, a queue load for song lists, or the empty view. The static helpers carry out play,
 * preset and delete actions for the list's listeners and callbacks.
 */
package com.galsaza.view.pagesmsccenter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.playback.MenuEvent;
import com.galsaza.model.playback.MenuEventType;
import com.galsaza.model.playback.MenuManager;
import com.galsaza.upnp.QueueController;
import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;

public class CurrPlayListActivity extends Activity implements Observer {
	private ImageView backView = null;

	ListView listView;

	/**
	 * Built when the activity is constructed, so it posts to the main thread; observer updates and
	 * delayed fallbacks go through it.
	 */
	Handler handler = new Handler();

	private TextView titleView;

	private ImageView moreView = null;

	TextView emptyView = null;

	/**
	 * Replaced by a new PlayListAdapter on every refresh and by recreateAdapter.
	 */
	BaseAdapter adapter = null;

	/**
	 * Cleared by refresh before a reload; playItem, findIndex and removeSong index into it.
	 */
	List<AlbumInfo> playList = new ArrayList<AlbumInfo>();

	final Runnable refreshTask = new RefreshPlayListRunnable(this);

	PresetPopupWindow menuDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_current_queue_playing);
		MenuManager.getInstance().addObserver(this);
		moreView = (ImageView) findViewById(R.id.vmore);
		backView = (ImageView) findViewById(R.id.vback);
		titleView = (TextView) findViewById(R.id.vtitle);
		emptyView = (TextView) findViewById(R.id.emtpy_textview);
		listView = (ListView) findViewById(R.id.vlist);
		// Starts hidden; refresh makes it visible only for Spotify and invisible otherwise.
		moreView.setVisibility(View.GONE);
		titleView.setText(getString(R.string.title_playing).toUpperCase());
		moreView.setOnClickListener(new RefreshClickListener(this));
		backView.setOnClickListener(new CloseClickListener(this));

		listView.setOnItemClickListener(new PlayListItemClickListener(this));
	}

	public final void refresh() {
		DeviceItem currentDevice = WAApplication.instance.currentDevice;

		// Nothing is drawn until a current device exists.
		if (currentDevice == null) {
			return;
		}
		// The Spotify check ignores case; the song-list checks below do not.
		if (currentDevice.player.getTrackSource().toUpperCase().equals("SPOTIFY")
				|| currentDevice.player.getSourceTypeName().toUpperCase()
						.equals("SPOTIFY")) {
			moreView.setVisibility(View.VISIBLE);

			// The album title is kept in spotifyTitle so showPresetMenu can title its popup with
			// it.
			String str = currentDevice.player.currentAlbum.title;
			spotifyTitle = str;

			TextView spotifyTextView = new TextView(CurrPlayListActivity.this);
			spotifyTextView.setText(str);

			spotifyTextView.setPadding(15, 15, 15, 15);
			spotifyTextView.setGravity(Gravity.CENTER_VERTICAL
					| Gravity.LEFT);
			spotifyTextView.setTextColor(WAApplication.instance
					.getResources().getColor(R.color.song_title_fg));
			spotifyTextView.setSingleLine();
			spotifyTextView
					.setBackgroundResource(R.drawable.select_libg);
			spotifyTextView.setTextSize(0, WAApplication.instance
					.getResources().getDimensionPixelSize(R.dimen.ts_bigger));

			Drawable searchIcon = WAApplication.instance.getResources()
					.getDrawable(R.drawable.icon_current_playqueue_spotify);
			searchIcon.setBounds(0, 0, searchIcon.getMinimumWidth(),
					searchIcon.getMinimumHeight());
			spotifyTextView.setCompoundDrawables(searchIcon, null, null, null);

			// On older Android versions a header must be added before setAdapter, which is why it
			// comes first here. The header of an earlier refresh goes first, so there is one.
			if (spotifyHeader != null)
				listView.removeHeaderView(spotifyHeader);
			spotifyHeader = spotifyTextView;
			listView.addHeaderView(spotifyTextView);
			adapter = new PlayListAdapter(this);
			// The playList is left as it was in the Spotify branch; only the header and a new
			// adapter are installed.
			listView.setAdapter(adapter);

		} else {
			moreView.setVisibility(View.INVISIBLE);
			// A header left from a Spotify refresh is removed so it does not stay above the song
			// list.
			if (spotifyHeader != null) {
				listView.removeHeaderView(spotifyHeader);
				spotifyHeader = null;
			}
			if (currentDevice.player.getTrackSource().equals("SONGLIST-LOCAL")
					|| currentDevice.player.getTrackSource()
							.equals("SONGLIST-NETWORK")) {
				emptyView.setVisibility(View.INVISIBLE);
				playList.clear();
				adapter = new PlayListAdapter(this);
				listView.setAdapter(adapter);
				WAApplication.instance.showProgressDialog(
						CurrPlayListActivity.this, true,
						getString(R.string.pleasewait));
				// 15-second fallback timer, handed to PlayListLoadCallback along with the request.
				Timer loadingTimeout = new Timer();
				loadingTimeout.schedule(new PlayListTimeoutTask(this), 15000);
				QueueController.browseCurrentQueue(
						new PlayListLoadCallback(this, loadingTimeout));

			} else {
				// Any other source shows the empty view over an empty list.
				emptyView.setVisibility(View.VISIBLE);
				playList.clear();
				adapter = new PlayListAdapter(this);
				listView.setAdapter(adapter);

			}
		}
	}

	/**
	 * Empty until a Spotify refresh sets it.
	 */
	String spotifyTitle = "";

	/** The Spotify header shown by the last refresh. */
	private TextView spotifyHeader;


	
	@Override
	public void update(Observable observable, Object data) {
		if (data instanceof MenuEvent) {
			MenuEventType type = ((MenuEvent) data).getType();
			// Only fragment-hide events cause a refresh; other menu events are ignored. The
			// refresh is posted so it runs on the main thread.
			if(type== MenuEventType.TYPE_FRAGMENT_HIDE)
			if (handler != null)
				handler.post(new AdapterRefreshTask(this));
		}
	}

	static BaseAdapter recreateAdapter(CurrPlayListActivity activity) {
		activity.adapter = new PlayListAdapter(activity);
		return activity.adapter;
	}

	/**
	 * Builds the preset popup and shows a progress dialog, with a 10-second fallback runnable in
	 * case the queue fetch never answers.
	 */
	static void showPresetMenu(CurrPlayListActivity activity) {
		activity.menuDialog = new PresetPopupWindow(activity);
		activity.menuDialog.setTitle(activity.spotifyTitle);
		activity.menuDialog.setListener(new PresetSaveCallback(activity));
		WAApplication.instance.showProgressDialog(activity, true,
				WAApplication.instance.getResources().getString(R.string.pleasewait));
		activity.handler.postDelayed(new HideActivityLoadingRunnable(activity), 10000);
		QueueController.fetchCurrentQueue(new PlayListCallback(activity));
	}

	static void playItem(CurrPlayListActivity activity, int index) {
		// Positions at or past the list size and Spotify-sourced entries are ignored, so no
		// progress dialog or timer starts for them.
		if (activity.playList.size() > index
				&& !activity.playList.get(index).sourceType.contains("SPOTIFY")) {
			QueueController.skipToIndex(activity.playList.get(index).sourceType, index);
			WAApplication.instance.showProgressDialog(activity, true,
					activity.getString(R.string.pleasewait));
			// ActivityFinishTimerTask runs 1000 ms after the skip request.
			new Timer().schedule(new ActivityFinishTimerTask(activity), 1000);
		}
	}

	static void savePreset(CurrPlayListActivity activity, List list,
			String title, String subtitle, int index) {
		// The preset slot is index + 1, so list index 0 is sent as slot 1.
		QueueController.setSpotifyPreset(list, index + 1,
				new PresetCallback(activity, title, subtitle, list, index));
	}

	static void loadPreset(CurrPlayListActivity activity, int index) {
		WAApplication.instance.showProgressDialog(activity, true,
				activity.getString(R.string.pleasewait));
		// ConnectTimerTask is scheduled for 6000 ms, whatever the fetch does.
		new Timer().schedule(new ConnectTimerTask(activity), 6000);
		// Fetches the preset keys; LoadPresetCallback takes the one at index.
		QueueController.fetchCurrentQueue(
				new LoadPresetCallback(activity, index));
	}

	/**
	 * Returns the first entry whose trimmed playUri equals the trimmed uri. If none matches,
	 * including on an empty list, it returns 0, which looks the same as a match at position 0.
	 */
	public final int findIndex(String uri) {
		for (int i = 0; i < playList.size(); i++) {
			if (playList.get(i).playUri.trim().equals(uri.trim()))
				return i;
		}

		return 0;
	}

	@Override
	protected void onDestroy() {
		MenuManager.getInstance().deleteObserver(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		handler.post(refreshTask);
	}

	// The instance names the list's helpers call, joined to the statics above.
	final void playItem(int index) {
		playItem(this, index);
	}

	final BaseAdapter createAdapter() {
		return recreateAdapter(this);
	}

	final void replaceSpotifyTrack(List list, String title, String subtitle, int index) {
		savePreset(this, list, title, subtitle, index);
	}

	/**
	 * Deletes the song at this row from the speaker's current queue (queue positions are
	 * one-based); SongDeleteCallback then updates the list.
	 */
	final void removeSong(int position) {
		// Rows outside the list return before the progress dialog is shown, so no dialog is left
		// open.
		if (position < 0 || position >= playList.size()) {
			return;
		}
		WAApplication.instance.showProgressDialog(this, true, getString(R.string.pleasewait));
		QueueController.seekQueue(position + 1, position + 1, new SongDeleteCallback(this, position));
	}
}
