/*
 * Main page for this package: it shows the signed-in user and a grouped channel list, and lets a
 * tapped entry be saved into a preset slot. Views are built in onCreateView, then helper listeners
 * are wired up; each one holds this fragment and reads or writes its package-visible fields. Each
 * resume shows a progress dialog, schedules a 25 second hide and sends a query through
 * QueryManager into queryListener. The handler is the queue that helpers post to, and clearing it
 * when a result arrives also cancels the pending hide.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.action.douban.DoubanChannelAdapter;
import com.galsaza.action.douban.QueryListener;
import com.galsaza.action.douban.QueryManager;
import com.galsaza.media.image.ImageLoader;
import com.galsaza.app.WAApplication;
import com.galsaza.model.playback.MenuEvent;
import com.galsaza.model.playback.MenuEventType;
import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.view.pagesmsccontent.ContentPageFragment;
import com.galsaza.youzhuan.R;

import org.teleal.cling.support.c.a.a.c.DoubanEntry;

import java.util.Observable;

public final class DoubanFragment extends ContentPageFragment {

	View rootView = null;

	TextView titleView = null;
	DoubanChannelAdapter adapter = null;
	PTRListView listView = null;
	
	/**
	 * Set by ReplaceFragmentRunnable before the fragment is attached; UpdateUserViewRunnable reads
	 * it to choose between the signed-in and the signed-out view.
	 */
	DoubanEntry currentUser = null;
	
	String selectedKey = null;
	
	Button backButton = null;
	private LinearLayout signInLayout = null;
	ImageView userIcon = null;
	TextView userNameView = null;

	ImageLoader userManager = null;
	
	PresetPopupWindow presetPopup = null;
	
	/**
	 * presetName and presetSource hold the last tapped entry. PresetSaveCallback writes them into
	 * a slot and compares presetName to find duplicates.
	 */
	String presetName = "";
	String presetSource = "";
	
	final QueryListener queryListener = new QueryResultCallback(this);
	
	/**
	 * Bound to the thread that creates the fragment, so every runnable posted here runs on that
	 * thread.
	 */
	Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presetPopup = new PresetPopupWindow(getActivity());
		userManager = new ImageLoader(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frag_douban_main, null);
		// initViews must run first because bindListeners uses the views and the adapter it
		// creates.
		initViews();
		bindListeners();
		return rootView;
	}

	@Override
	public void initViews() {
		signInLayout = (LinearLayout)rootView.findViewById(R.id.vlayoutSignIn);
		backButton = (Button)rootView.findViewById(R.id.vback);
		titleView = (TextView)rootView.findViewById(R.id.vtitle);
		userIcon = (ImageView)rootView.findViewById(R.id.vUserIcon);
		userNameView = (TextView)rootView.findViewById(R.id.vtv_curr_user);
		listView = (PTRListView)rootView.findViewById(R.id.vlist);
		
		String title = getString(R.string.title_douban).toUpperCase();
		titleView.setText(title);
		signInLayout.setVisibility(View.VISIBLE);
		listView.getRefreshableView().setScrollingCacheEnabled(false);
		
		adapter = new DoubanChannelAdapter(getActivity());
		this.listView.setAdapter(adapter);
	}

	@Override
	public void bindListeners() {
		backButton.setOnClickListener(new BackClickListener(this));
		signInLayout.setOnClickListener(new LoginOpenClickListener(this));
		this.adapter.channelSelectListener = new ChannelSelectListener(this);
		this.adapter.userSelectListener = new UserSelectListener(this);
		this.presetPopup.setItemListener(new PresetSaveCallback(this));
	}

	@Override
	public void refreshData() {

	}

	@Override
	public void onPause() {
		super.onPause();
		userManager.cancelAll();
		this.adapter.getTask().cancel();
	}

	@Override
	public void onResume() {
		super.onResume();

		// HideLoadingRunnable hides the dialog after 25000 ms unless QueryResultCallback clears
		// the handler first.
		WAApplication.instance.showProgressDialog(getActivity(), true, this.getString(R.string.pleasewait));
		handler.postDelayed(new HideLoadingRunnable(this), 25000L);
		
		QueryManager manager = new QueryManager();
        manager.query(queryListener);
	}
	
	@Override
	public void update(Observable observable, Object o) {
		super.update(observable, o);

		// A fragment-hide event reruns the query through QueryRunnable, without the progress
		// dialog or the fallback that onResume sets up.
		if (o instanceof MenuEvent) {
			MenuEvent event = (MenuEvent) o;
			if (event.getType() == MenuEventType.TYPE_FRAGMENT_HIDE) {
				handler.post(new QueryRunnable(this));
			}
		}
	}
	
	public void setCurrentUser(DoubanEntry user) {
		this.currentUser = user;
	}
}
