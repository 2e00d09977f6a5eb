/*
 * Shows the root level of the net radio browse menu in a pull-to-refresh list with one fixed
 * header row that opens the user's saved stations. onResume opens a progress dialog, schedules
 * DismissLoadingTask and starts NetRadioApi.load. Results come back through loadListener, which
 * posts ListUpdateTask on handler to fill adapter and close the dialog. Row clicks go to
 * NetRadioItemClickListener, which checks for headerView and otherwise indexes adapter past the
 * header rows. ListUpdateTask uses listView and adapter, so initViews must have run before a load
 * result arrives.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.app.WAApplication;
import com.galsaza.media.netradio.ItemsListener;
import com.galsaza.media.radio.NetRadioApi;
import com.galsaza.media.radio.menu.ListMode;
import com.galsaza.media.radio.menu.LoadType;
import com.galsaza.media.radio.menu.NetRadioListAdapter;
import com.galsaza.view.pagesmsccontent.ContentPageFragment;
import com.galsaza.youzhuan.R;

public final class NetRadioFragment extends ContentPageFragment {
	NetRadioListAdapter adapter;
	/**
	 * Passed to NetRadioApi.load; it holds this fragment so callbacks can reach listView and
	 * adapter.
	 */
	final ItemsListener loadListener = new NetRadioLoadListener(this);
	TextView titleView;
	TextView barTitle;
	ImageView coverImage;
	ImageView headerMoreImage;
	Button moreButton;
	PTRListView listView;
	Button backButton;
	View headerView = null;
	private boolean created = false;
	/**
	 * Created on the thread that constructs the fragment; ListUpdateTask and DismissLoadingTask
	 * run there.
	 */
	Handler handler = new Handler();
	/**
	 * Pending fallback dismiss, or null; kept so onResume and onPauseView can cancel it.
	 */
	private Runnable dismissTask = null;

	@Override
	public final void initViews() {
		listView = (PTRListView) rootView.findViewById(R.id.vlist);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		backButton = (Button) rootView.findViewById(R.id.vback);
		moreButton = (Button) rootView.findViewById(R.id.vmore);

		// Remove a header left from an earlier initViews call so the list never stacks two copies
		// of this row.
		if (headerView != null) {
			listView.getRefreshableView().removeHeaderView(headerView);
			headerView = null;
		}
		headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.item_tune_browse, null);
		coverImage = (ImageView) headerView.findViewById(R.id.bar_cover);
		barTitle = (TextView) headerView.findViewById(R.id.bar_title);
		headerMoreImage = (ImageView) headerView.findViewById(R.id.vmore);
		headerView.setBackgroundResource(R.drawable.select_libg);
		coverImage.setImageResource(R.drawable.icon_tunein_my_station);
		barTitle.setText(getString(R.string.tunein_my_location));
		headerMoreImage.setVisibility(android.view.View.GONE);
		listView.getRefreshableView().addHeaderView(headerView);
		listView.getRefreshableView().setHeaderDividersEnabled(true);
		adapter = new NetRadioListAdapter(getActivity());
		adapter.setMode(ListMode.BROWSE);
		listView.setAdapter(adapter);
		titleView.setText(getString(R.string.title_tune).toUpperCase());
		moreButton.setVisibility(android.view.View.GONE);
		listView.setMode(com.pulltorefresh.library.view.p.BOTH);
		listView.setJustScrolling(true);
		
        View view = this.rootView;
        String textID = WAApplication.instance.getResources().getString(R.string.txt_label_nothing);
        if(view != null)
        {
            View v = view.findViewById(R.id.emtpy_textview);

            if( v != null) {
                TextView tv = (TextView)v;
                if(textID!=null)
                {
                    tv.setText( textID);
                }
            }
        }
        
        // Keep the empty view hidden until ListUpdateTask knows whether the root level has
        // children.
        this.setEmptyVisible(false);
	}

	@Override
	public final void bindListeners() {
		moreButton.setOnClickListener(new MoreClickListener(this));
		bindBackClick(backButton);
		listView.setOnItemClickListener(new NetRadioItemClickListener(this));
	}

	@Override
	public final void onPauseView() {
		// Cancel the pending fallback so it cannot run after the fragment pauses; onResume
		// schedules a new one.
		if (dismissTask != null) {
			handler.removeCallbacks(dismissTask);
			dismissTask = null;
		}
	}
	
	@Override
	protected final int getLayoutId() {
		return R.layout.frag_menu_netradio;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		created = true;
	}

	@Override
	public final void onResume() {
		super.onResume();
		setActive(true);
		WAApplication.instance.showProgressDialog(getActivity(), true,
				getString(R.string.pleasewait));
		// Fallback that closes the progress dialog after 25 s (25000 ms) if no load callback
		// closed it first. Each resume replaces the previous one.
		if (dismissTask != null) {
			handler.removeCallbacks(dismissTask);
		}
		dismissTask = new DismissLoadingTask(this);
		handler.postDelayed(dismissTask, 25000L);
		// Root request; the answer arrives through loadListener, possibly after this method
		// returns.
		NetRadioApi.load(LoadType.ROOT, loadListener);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	
	@Override
	public final void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		System.out.println("setUserVisibleHint :" + isVisibleToUser);
	}
}
