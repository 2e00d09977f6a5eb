/*
 * Shows a Douban registration form and submits it through DoubanService. The confirm listener
 * checks the username and password, shows a progress dialog, arms a 60-second timeout on the
 * shared handler, then calls register with registerCallback. The callback's failure and error
 * paths close that dialog and clear the same handler. The listener, callback and timeout task
 * reach back into this fragment's package-private fields, so onCreate must create registerService
 * before any confirm click.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galsaza.media.douban.DoubanCallback;
import com.galsaza.media.douban.DoubanService;
import com.galsaza.view.pagesmsccontent.ContentPageFragment;
import com.galsaza.youzhuan.R;

public final class DoubanRegisterFragment extends ContentPageFragment {
	private View rootView = null;
	private Button backButton = null;
	private TextView titleView = null;
	EditText usernameEdit = null;
	EditText passwordEdit = null;
	private Button confirmButton = null;
	/**
	 * Shared by the submit listener, callback and timeout task; removeCallbacksAndMessages(null)
	 * on it cancels every pending timeout at once.
	 */
	Handler handler = new Handler();
	DoubanService registerService=null;

	final DoubanCallback registerCallback = new RegisterCallback(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// On a later onCreateView the cached view is still attached to its old parent. It is
		// detached first because a view can belong to only one parent when the new container adds
		// it.
		if(rootView==null){
			rootView = inflater.inflate(R.layout.frag_douban_register, null);
		}else{
			((ViewGroup)rootView.getParent()).removeView(rootView);
		}
		
		initViews();
		
		backButton.setOnClickListener(new RegisterBackClickListener(this));
		confirmButton.setOnClickListener(new RegisterSubmitClickListener(this));
		
		return rootView;
	}

	@Override
	public void initViews() {
		backButton = (Button) rootView.findViewById(R.id.vback);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		confirmButton = (Button) rootView.findViewById(R.id.vpandora_regist_confirm);
		
		usernameEdit = (EditText) rootView.findViewById(R.id.vdouban_register_edit_name);
		passwordEdit = (EditText) rootView.findViewById(R.id.vdouban_register_edit_pwd);
		
		// Both strings are upper-cased and joined with a space, then followed by a space and FM.
		titleView.setText(getString(R.string.douban_register_title).toUpperCase()+" "+getString(R.string.title_douban).toUpperCase()+" FM");
	}

	@Override
	public void bindListeners() {
		backButton.setOnClickListener(new RegisterBackClickListener(this));
		confirmButton.setOnClickListener(new RegisterSubmitClickListener(this));
	}

	@Override
	public void resetState() {
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerService = new DoubanService();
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
