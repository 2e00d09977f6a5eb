/*
 * Sign-in page: it shows name and password fields prefilled from UserStore, a register link and a
 * login button, and each action goes to a helper in this package. LoginClickListener starts the
 * LoginManager request and arms a timeout on the shared handler. LoginResultCallback clears that
 * timeout and, on success, ReplaceFragmentRunnable swaps in DoubanFragment.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galsaza.action.douban.LoginManager;
import com.galsaza.action.douban.UserStore;
import com.galsaza.upnp.TrackListener;
import com.galsaza.view.pagesmsccontent.ContentPageFragment;
import com.galsaza.youzhuan.R;

public final class DoubanLoginFragment extends ContentPageFragment {

	private View rootView = null;

	private Button backButton = null;
	private Button loginButton = null;
	private TextView titleView = null;
	
	EditText nameInput = null;
	EditText passwordInput = null;
	
	private TextView registerLink = null;

	LoginManager loginManager = null;
	
	/**
	 * Kept from UserStore.load; index 0 fills the name field and index 1 fills the password field.
	 */
	private String[] savedCredentials;
	
	Handler handler = new Handler();
	
	TrackListener loginResultCallback = new LoginResultCallback(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here so it exists before any click reaches LoginClickListener.
		loginManager = new LoginManager();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated once and then reused. On reuse it is first detached from its old
		// parent, because a view that already has a parent cannot be added again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_douban_login, null);
		} else {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		initViews();
		bindListeners();
		return rootView;
	}

	@Override
	public void initViews() {
		backButton = (Button) rootView.findViewById(R.id.vback);
		loginButton = (Button) rootView.findViewById(R.id.vdouban_login_confirm);
		nameInput = (EditText) rootView.findViewById(R.id.vdouban_login_edit_name);
		passwordInput = (EditText) rootView.findViewById(R.id.vdouban_login_edit_pwd);
		
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		registerLink = (TextView) rootView.findViewById(R.id.vdouban_login_register);
		
		String title = this.getString(R.string.title_douban).toUpperCase() + " FM " + this.getString(R.string.douban_login_confirm).toUpperCase();
		titleView.setText(title);
		// Reads the layout's text back as HTML so that its markup renders.
		registerLink.setText(Html
                .fromHtml(registerLink.getText().toString()));
		
		String[] saved = UserStore.load();
		savedCredentials = saved;
		
		// Null entries are skipped, which leaves the layout's own text in that field.
		if (saved[0] != null) {
			nameInput.setText(saved[0]);
		}
		if (saved[1] != null) {
			passwordInput.setText(saved[1]);
		}
	}

	@Override
	public void bindListeners() {
		backButton.setOnClickListener(new BackPressClickListener(this));
		
		registerLink.setOnClickListener(new RegisterClickListener(this));

		loginButton.setOnClickListener(new LoginClickListener(this));
	}
	
	@Override
	public void refreshData() {

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
