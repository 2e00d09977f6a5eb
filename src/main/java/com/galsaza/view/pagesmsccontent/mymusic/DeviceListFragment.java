/*
 * Shows the media servers currently known as connected and opens a server's content when one is
 * tapped. It inflates and keeps its own root view, and each onCreateView runs initViews,
 * bindListeners and refreshData on it in that order. The device list is a snapshot taken when the
 * views are set up. The title is kept across recreation in the saved-state bundle.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.adapter.DeviceAdapter;
import com.galsaza.model.DeviceListManager;
import com.galsaza.utils.ViewGroupUtils;
import com.galsaza.view.pagesmsccontent.BaseFavoriteFragment;
import com.galsaza.youzhuan.R;

import org.teleal.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.List;

public final class DeviceListFragment extends BaseFavoriteFragment  {
	String title = "";
	private ImageView selectLine = null;
	TextView titleView = null;
	DeviceAdapter adapter;
	ListView listView;
	Button moreButton;
	/**
	 * Only onCreateView sets this view, and every method here reads this field.
	 */
	private View rootView;

	@Override
	public final void refreshData() {
		ViewGroupUtils.clearChildren((ViewGroup) rootView);
		if (initialized) {
			// Runs only after onCreate has set initialized; the title is shown upper-cased, so
			// "Media" becomes "MEDIA".
			titleView.setText(title.toUpperCase());
		}
	}

	private boolean initialized = false;
	Handler handler = new Handler();
	
	@Override
	public final void initViews() {
		selectLine = (ImageView) rootView.findViewById(R.id.tv_select_line);
		listView = (ListView) rootView.findViewById(R.id.vlist);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		moreButton = (Button) rootView.findViewById(R.id.vmore);
		moreButton.setBackgroundResource(R.drawable.select_icon_refresh_dev);
		moreButton.setVisibility(View.INVISIBLE);
		selectLine.setVisibility(View.VISIBLE);
		adapter = new DeviceAdapter(getActivity());
		listView.setAdapter(adapter);

		// Copies the shared adapter's devices into a new list, so devices that connect later
		// appear only after the views are set up again.
		ArrayAdapter<Device> deviceAdapter = DeviceListManager.getInstance().getConnectedAdapter();
		List<Device> devices = new ArrayList<Device>();
		for (int i = 0; i < deviceAdapter.getCount(); ++i) {
			devices.add(deviceAdapter.getItem(i));
		}
		adapter.setDevices(devices);

	}

	@Override
	public final void bindListeners() {
		 listView.setLongClickable(false);
		 bindScrollListener(listView);
		 rootView.findViewById(R.id.vback).setOnClickListener(new DeviceListBackListener(this));
		 listView.setOnItemClickListener(new DeviceItemClickListener(this));
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.v("vfrag", "" + getClass().getSimpleName() + ",onActivityCreated");
	}


	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("vfrag", "" + getClass().getSimpleName() + ",onCreate ,savedInstanceState=" + savedInstanceState);
		initialized = true;
		if (savedInstanceState != null) {
			// Replaces the title with the one onSaveInstanceState stored under "detailTitle".
			title = savedInstanceState.getString("detailTitle");
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.v("vfrag", "" + getClass().getSimpleName() + ",onCreateView");
		// The view is inflated once and reused whenever the fragment's view is created again.
		if (rootView == null) {
			rootView = inflater
					.inflate(
							R.layout.frag_music_folder_playing_details,
							null);
		} else {
			// A reused view still has its old parent, and a View with a parent cannot be added to
			// another, so it is detached first.
			ViewGroup p = (ViewGroup) rootView.getParent();
			p.removeView(rootView);
		}
		// initViews must run first because it creates listView and the adapter that bindListeners
		// uses; each pass builds a new adapter.
		initViews();
		bindListeners();
		refreshData();
		return rootView;
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		Log.v("vfrag", "" + getClass().getSimpleName() + ",onDestroy");
	}

	@Override
	public final void onPause() {
		super.onPause();
		Log.v("vfrag", "" + getClass().getSimpleName() + ",onPause");
	}

	@Override
	public final void onResume() {
		super.onResume();
		Log.v("vfrag", "" + getClass().getSimpleName() + ",onResume ");
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		 outState.putString("detailTitle", title);
		Log.v("vfrag", "" + getClass().getSimpleName() + ",onSaveInstanceState");
	}

	@Override
	public final void onStop() {
		super.onStop();
		Log.v("vfrag", "" + getClass().getSimpleName() + ",onStop");
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Log.v("vfrag", "" + getClass().getSimpleName() + ",onViewCreated");
	}
}
