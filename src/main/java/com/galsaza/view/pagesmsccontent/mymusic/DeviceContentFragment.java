/*
 * Lists the content of one folder on a UPnP media server. A caller sets device, title and
 * container before the fragment is added. initViews then starts a browse through
 * ContentBrowseCallback, of that container or of a new root container when none was set, and the
 * result comes back through handler. Loading is marked incomplete when the browse starts and
 * complete when the callback finishes. Row taps go to FolderItemClickListener, and the title
 * survives recreation through the saved-state bundle.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.adapter.MediaServerDetailAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.media.image.ImageLoader;
import com.galsaza.model.BrowseEntry;
import com.galsaza.utils.ViewGroupUtils;
import com.galsaza.view.pagesmsccontent.BaseFavoriteFragment;
import com.galsaza.youzhuan.R;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.model.container.Container;

public final class DeviceContentFragment extends BaseFavoriteFragment {
	String title = "";

	private ImageView selectLine = null;
	TextView titleView = null;
	Device device;
	MediaServerDetailAdapter adapter;
	ListView listView;
	Button moreButton;
	ImageLoader imageLoader;
	/**
	 * Both handlers are tied to the looper of the thread that builds the fragment;
	 * ContentBrowseCallback posts its list through handler.
	 */
	Handler handler = new Handler();
	Handler mainHandler = new Handler();


	@Override
	public final void refreshData() {
		ViewGroupUtils.clearChildren((ViewGroup) rootView);
		// initialized turns true in onCreate, so before then the title view is left as it is.
		if (initialized) {
			titleView.setText(title.toUpperCase());
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.frag_music_folder_playing_details;
	}

	private boolean initialized = false;

	@Override
	public final void initViews() {

		selectLine = (ImageView) rootView.findViewById(R.id.tv_select_line);
		listView = (ListView) rootView.findViewById(R.id.vlist);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		moreButton = (Button) rootView.findViewById(R.id.vmore);
		moreButton.setBackgroundResource(R.drawable.select_icon_refresh_dev);
		moreButton.setVisibility(View.INVISIBLE);
		selectLine.setVisibility(View.VISIBLE);
		adapter = new MediaServerDetailAdapter(getActivity());
		listView.setAdapter(adapter);
		// imageLoader is created in onCreate, so onCreate must have run before initViews or the
		// adapter would be handed null.
		adapter.setImageLoader(imageLoader);
		BrowseEntry entry = container;
		// With no device, or with no UPnP service yet, no browse starts and the loading state is
		// not changed.
		if (device != null) {
			Service cds = device
					.b(new org.teleal.cling.model.types.ab(
							"ContentDirectory"));
			final AndroidUpnpService is = WAApplication.instance.upnpService;
			if (is != null) {
				Container parent;
				// A null container means the server's top level: a new Container is given "0" and
				// a title built from "Content Directory on " and a value read from the service.
				if (entry == null) {
					parent = new Container();
					parent.a("0");
					parent.c("Content Directory on "
							+ cds.h().o());
				} else {
					parent = entry.getContainer();
				}

				// The loading starts with the browse (the wait dialog shows); the listing or the
				// browse failure completes it.
				setLoadComplete(false);
				is.b().a(new ContentBrowseCallback(this, cds, parent));
			}

		}
	}

	/** After a listing: the loading ends, and the empty view shows while the folder holds nothing. */
	static void onItemsLoaded(DeviceContentFragment fragment) {
		fragment.setLoadComplete(true);
		setEmptyVisible(fragment.rootView, fragment.adapter.getCount() == 0);
	}

	/**
	 * Must be called before the fragment's views are built; null makes initViews browse from a new
	 * root container.
	 */
	public final void setContainer(BrowseEntry item) {
		container = item;
	}

	@Override
	public final void bindListeners() {
             listView.setLongClickable(false);
             bindScrollListener(listView);
             rootView.findViewById(R.id.vback).setOnClickListener(new ContentBackListener(this));
             // itemClickListener is created along with the fragment, so it already exists when
             // this runs.
             listView.setOnItemClickListener(itemClickListener);
	}

	private BrowseEntry container = null;

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.v("vfrag", "" + getClass().getSimpleName() + ",onActivityCreated");
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("vfrag", "" + getClass().getSimpleName()
				+ ",onCreate ,savedInstanceState=" + savedInstanceState);
		// Marks that onCreate has run; refreshData checks this before writing the title.
		initialized = true;
		if (savedInstanceState != null) {
			// Restores the title that onSaveInstanceState stored under "detailTitle", replacing
			// the one the caller set.
			title = savedInstanceState.getString("detailTitle");
		}
		imageLoader = new ImageLoader(getActivity());
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		Log.v("vfrag", "" + getClass().getSimpleName() + ",onDestroy");
	}

	@Override
	public final void onPause() {
		super.onPause();
		// The image loader made in onCreate is paused whenever the fragment pauses.
		imageLoader.pause();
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
		Log.v("vfrag", "" + getClass().getSimpleName()
				+ ",onSaveInstanceState");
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

	 AdapterView.OnItemClickListener itemClickListener = new FolderItemClickListener(this);
}
