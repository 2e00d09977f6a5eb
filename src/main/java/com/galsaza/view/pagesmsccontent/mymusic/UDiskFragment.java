package com.galsaza.view.pagesmsccontent.mymusic;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.adapter.TrackListAdapter;
import com.galsaza.adapter.TrackListMode;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.playback.MenuEvent;
import com.galsaza.model.playback.MenuEventType;
import com.galsaza.utils.ViewGroupUtils;
import com.galsaza.view.pagesmsccontent.BaseFavoriteFragment;
import com.galsaza.youzhuan.R;

import java.io.Serializable;
import java.util.List;
import java.util.Observable;

/**
 * Lists the U-disk tracks, plays a tapped track from the USB disk queue and offers the more menu
 * for a track.
 */
public final class UDiskFragment extends BaseFavoriteFragment{
	/** The adapter for the track list .*/
	TrackListAdapter adapter;
	/** List of album info .*/
	List<AlbumInfo>  trackList = null;
	/**  The ListView showing the U-disk tracks . */
	ListView listView;
	/** Root view of this fragment .*/
	View rootView;
	/**指定跟线程队列关联的Handler实例变量.*/
	Handler handler = new Handler();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,

			Bundle savedInstanceState) {

		// The root view is built once and reused when the view is created again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_music_folder_playing_details, null);
		} else {
			// A reused view is still attached to its old parent, and Android refuses to add a view
			// that already has a parent.
			ViewGroup parent = (ViewGroup) rootView.getParent();

			parent.removeView(rootView);
		}

		initViews();
		bindListeners();

		ViewGroupUtils.updateViews((ViewGroup) rootView);

		return rootView;

	}

/**
 * Initialize the view .
 */
	@Override
	public void initViews() {
		listView = (ListView)rootView.findViewById(R.id.vlist);

		adapter = new TrackListAdapter(getActivity());
		adapter.setListMode(TrackListMode.USB_DISK);
		listView.setAdapter(adapter);

		TextView titleView = (TextView)rootView.findViewById(R.id.vtitle);
		titleView.setText(getString(R.string.my_music_udisk).toUpperCase());
	}

/***
 * Binding event listener for the tracks  item and back button.
 */
	@Override
	public void bindListeners() {
		rootView.findViewById(R.id.vback).setOnClickListener(new BackClickListener(this));
		adapter.setOnMoreClickListener(new TrackSelectListener(this));
		adapter.setOnItemPlayListener(new UDiskQueueListener(this));
	}

	@Override
	public void refreshData() {
		ViewGroupUtils.updateViews((ViewGroup) rootView);

	}

	@Override
	public void onPauseView() {
		super.onPauseView();
		// Drops the selected track entry from the adapter's own list when this page is hidden.
		adapter.getItems().remove(SelectedTrack.item);
		adapter.notifyDataSetChanged();
	}

/**
 * @param	savedInstanceState		The Bundle object containing the current state of the fragment.
 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// trackList is only non-null after a restore from saved state in onCreate.
		if (trackList != null) {
			adapter.setTracks(trackList);
			adapter.notifyDataSetChanged();
		}
	}

/**
 * @param	savedInstanceState		The Bundle object containing the current state of the fragment..
 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			trackList = (List<AlbumInfo>)savedInstanceState
				.getSerializable("trackList");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}


	@Override
	public void onResume() {
		super.onResume();
	}

/**
 * @param	outState		The Bundle object containing the current state of the fragment..
 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// A null trackList is saved as null, and onActivityCreated then leaves the adapter as it
		// is.
		outState.putSerializable("trackList", (Serializable)trackList);
	}

	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);
		if(data == null || !(data instanceof MenuEvent))
			return;
		MenuEvent event = (MenuEvent)data;
		// Posted through the handler so the refresh runs on the thread that created it, not the
		// one that sent the event.
		if(event.getType().equals(MenuEventType.TYPE_FRAGMENT_HIDE) && handler != null)
			handler.post(new AdapterRefreshTask(this));
	}
}
