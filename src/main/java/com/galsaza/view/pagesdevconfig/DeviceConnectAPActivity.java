/*
 * Lists the networks the speaker can join and sends the chosen one, with its password, to the
 * speaker. onResume clears pending handler work and calls refreshApList, which shows a wait
 * dialog, sets a new ApListAdapter and fetches the primary device's status through
 * DevicePropertyCallback. showApPasswordDialog leads to connectToAp, which sends the settings to
 * the device's IP and two seconds later runs WifiSwitchRunnable on the handler. The static
 * isApMode, also read by ApStateListener and ApExitListener, decides whether the header shows and
 * whether the page closes after success.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.adapter.ApListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.media.ApConnector;
import com.galsaza.media.DeviceApi;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.storage.WifiPasswordStore;
import com.galsaza.utils.SsidDecoder;
import com.galsaza.utils.WifiConnectCallback;
import com.galsaza.utils.WifiConnector;
import com.galsaza.view.dialog.RepeatPasswordDialog;
import com.galsaza.youzhuan.R;

public class DeviceConnectAPActivity extends Activity {
	
	/**
	 * Static, so one value is shared by every instance and by the listener classes; nothing here
	 * sets it.
	 */
	public static boolean isApMode = false;

	RelativeLayout headerLayout;
	ImageView backView;
	TextView linkStatusView;
	ListView deviceList;
	Button refreshButton;
	
	ApListAdapter apAdapter;
	com.galsaza.model.DeviceProperty deviceInfo;
	
	WifiPasswordStore controller;
	WifiConnector connector;
	Handler handler = new Handler();
	
	WifiConnectCallback apStateListener = new ApStateListener(this);
	WifiConnectCallback apExitListener = new ApExitListener(this);
	Runnable retryTask = new DismissLoadingRunnable(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_wifi_config_ap);
    	
        deviceList = (ListView)findViewById(R.id.vlist);
        linkStatusView = (TextView)findViewById(R.id.vdevice_select_namedhint);
        refreshButton = (Button)findViewById(R.id.device_add_refresh);
        headerLayout = (RelativeLayout) this.findViewById(R.id.vheader);
        backView = (ImageView)findViewById(R.id.vback);
        
		// The header with the back view shows only in AP mode.
		if (isApMode)
			headerLayout.setVisibility(View.VISIBLE);
		else
			headerLayout.setVisibility(View.GONE);
        
        deviceList.setOnItemClickListener(new ApItemClickListener(this));
        refreshButton.setOnClickListener(new RefreshClickListener(this));
        backView.setOnClickListener(new FinishClickListener(this));
        
        controller = new WifiPasswordStore(this);
        connector = new WifiConnector(this);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
	}

	/**
	 * Open networks (auth "OPEN" or "NONE", or encryption "NONE", as the speaker's scan and the
	 * placeholder entry write them) connect at once with an empty password. Secured ones open a
	 * dialog prefilled with the password saved for the decoded SSID, or empty if none is saved.
	 */
	static void showApPasswordDialog(DeviceConnectAPActivity activity, ApScanItem apInfo, Activity owner){
		// auth must not be null, while a null encryption is allowed because the literal is
		// compared first; auth "WPA2PSK" with encryption "AES", for instance, counts as secured.
		boolean secured = !(apInfo.auth.equals("OPEN") || apInfo.auth.equals("NONE") || "NONE".equals(apInfo.encryption));
		DeviceItem device = WAApplication.instance.primaryDevice;
		new StringBuilder("\u5f00\u59cb\u8bbe\u7f6e\u7f51\u7edc").append(device.name);
		if(secured){
			// The decoded SSID is both the key for the saved password and the name shown in the
			// dialog text.
			String ssid = SsidDecoder.decode(apInfo.ssid);
			String savedPassword = activity.controller.getValue(ssid);
			String password = savedPassword == null ? "" : savedPassword;
			RepeatPasswordDialog passwordDialog = new RepeatPasswordDialog(activity, password, device.name);
			passwordDialog.setMessage(activity.getString(R.string.connectap) + ":\n\n"
					+ activity.getString(R.string.wifi_link_appwd_inputer) + ssid
					+ activity.getString(R.string.wifi_link_appwd_inputer_end));
			// The listener gets the dialog, the owner activity, the decoded SSID and the raw scan
			// item.
			passwordDialog.setListener(new PasswordDialogListener(activity, passwordDialog, owner, ssid, apInfo));
			passwordDialog.show();
		}else{
			activity.connectToAp(apInfo, "");
		}
	}

	/**
	 * The speaker is on the chosen network and the phone too: in AP mode the page closes, otherwise
	 * the list is read again so the new network shows as the speaker's.
	 */
	static void onConfigSuccess(DeviceConnectAPActivity activity){
		if (isApMode) {
			activity.finish();
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} else {
			activity.refreshApList();
		}
	}

	/**
	 * Can be called from a background thread, since the text update is moved to the UI thread.
	 */
	static void showLinkStatus(DeviceConnectAPActivity activity, String ssid){
		activity.runOnUiThread(new LinkStatusUpdater(activity, ssid));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume(){
		super.onResume();

		// A primary device whose role is "unkown" skips the refresh, leaving the list and the
		// pending handler posts as they were.
		if (WAApplication.instance.primaryDevice.role.equals("unkown"))
			return;
		
		// Drops every pending post on this handler, such as a WifiSwitchRunnable queued by
		// connectToAp less than 2000 ms earlier, so it cannot fire after the list is reloaded.
		handler.removeCallbacksAndMessages(null);
		handler.removeCallbacks(retryTask);
		this.refreshApList();
	}
	
	final void refreshApList(){
    	
    	WAApplication.instance.showProgressDialog(this, true, getString(R.string.pleasewait));
    	linkStatusView.setText("");
    	this.deviceList.setAdapter(new ApListAdapter(this));
    	DeviceApi.fetchDeviceStatus(WAApplication.instance.primaryDevice, new DevicePropertyCallback(this));
    }

    final void connectToAp(ApScanItem apInfo, String password){
    	
    	WAApplication.instance.showProgressDialog(this, true, getString(R.string.ap_config_going));
    	ApConnector.connectAccessPoint(WAApplication.instance.primaryDevice.ip, apInfo, password);	
    	// The 2000 ms delay is a plain handler post, so leaving the page and returning cancels it
    	// through onResume.
    	handler.postDelayed(new WifiSwitchRunnable(this, apInfo), 2000);
    }
}
