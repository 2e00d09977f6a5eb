/*
 * Runs a firmware upgrade of the primary device and shows its three stages, download, upgrade and
 * reboot, each with a step text, a progress bar and a percent or time view. onCreate fills each
 * step text with its not-started status. When a primary device exists, onCreate starts the
 * download at once with downloadCallback; without one it shows the offline hint. Progress reaches
 * the views through the static show and post helpers, which wrap each update in a runnable for the
 * UI thread or the handler. The back button is hidden, HOME events are consumed and onKeyDown
 * skips the default handling.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galsaza.app.ActivityHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.media.device.DownloadCallback;
import com.galsaza.media.device.FirmwareUpdater;
import com.galsaza.media.device.UpgradeCallback;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceRecordManager;
import com.galsaza.view.dialog.LinkDialog;
import com.galsaza.view.dialog.LoadingDialog;
import com.galsaza.youzhuan.R;

public class DeviceNewUpgradeActivity extends Activity {

	private Button backButton = null;
	private TextView titleView = null;
	private ImageView backgroundView = null;
	
	ProgressBar downloadProgress = null;
	ProgressBar upgradeProgress = null;
	ProgressBar rebootProgress = null;
	TextView downloadStepView = null;
	TextView upgradeStepView = null;
	TextView rebootStepView = null;
	TextView downloadPercentView = null;
	TextView upgradePercentView = null;
	TextView rebootTimeView = null;
	
	String deviceName = "";
	String deviceId = "";
	
	private LoadingDialog loadingDialog = null;
	LinkDialog confirmDialog = null;
	/**
	 * Set by UpgradeDialogListener.onConfirmed.
	 */
	boolean upgradeConfirmed = false;
	boolean upgradeFinished = false;
	
	/**
	 * Format strings read in onCreate; each step text is built by passing a status to
	 * String.format with one of them.
	 */
	String downloadStepFormat = "";
	String upgradeStepFormat = "";
	String rebootStepFormat = "";
	String rebootStatusStart = "";
	
	long startTime = 0l;
	float progress = 0f;
	UpgradeController upgradeController;
	Handler handler = new Handler();
	
	final DownloadCallback downloadCallback = new DownloadProgressCallback(this);
	final UpgradeCallback upgradeCallback = new UpgradeProgressCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_device_new_upgrade);

		backgroundView = (ImageView) this.findViewById(R.id.vbg);
		backButton = (Button) this.findViewById(R.id.vback);
		titleView = (TextView) this.findViewById(R.id.vtitle);
		downloadStepView = (TextView) this
				.findViewById(R.id.vdownload_step);
		upgradeStepView = (TextView) this
				.findViewById(R.id.vupgrade_step);
		rebootStepView = (TextView) this
				.findViewById(R.id.vreboat_step);
		downloadProgress = (ProgressBar) this
				.findViewById(R.id.vprogressbar_download);
		upgradeProgress = (ProgressBar) this
				.findViewById(R.id.vprogressbar_upgrade);
		rebootProgress = (ProgressBar) this
				.findViewById(R.id.vprogressbar_reboat);
		downloadPercentView = (TextView) this
				.findViewById(R.id.vdownload_percent);
		upgradePercentView = (TextView) this
				.findViewById(R.id.vupgrade_percent);
		rebootTimeView = (TextView) this
				.findViewById(R.id.vreboat_time);

		titleView.setText(getString(R.string.title_dev_update).toUpperCase());
		backButton.setVisibility(View.INVISIBLE);
		
		downloadStepFormat = getString(R.string.dev_download_step);
		upgradeStepFormat = getString(R.string.dev_upgrade_step);
		rebootStepFormat = getString(R.string.dev_reboat_step);
		rebootStatusStart = getString(R.string.dev_reboat_status_start);
		upgradeController = new UpgradeController(this);
		
		String text = getResources().getString(R.string.dev_download_status_unbegin);
		// The status is wrapped in an HTML font tag, put into the step format with String.format
		// and rendered by Html.fromHtml.
		text = "<font color=#FF0000>" + text + "</font>"; 
		downloadStepView.setText(Html.fromHtml(String.format(downloadStepFormat, text)));
		
		text = getResources().getString(R.string.dev_upgrade_status_unbegin);
		text = "<font color=#FF0000>" + text + "</font>"; 
		upgradeStepView.setText(Html.fromHtml(String.format(upgradeStepFormat, text)));
		
		text = getResources().getString(R.string.dev_reboat_status_unbegin);
		text = "<font color=#FF0000>" + text + "</font>"; 
		rebootStepView.setText(Html.fromHtml(String.format(rebootStepFormat, text)));
				
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);
		
		DeviceItem item = WAApplication.instance.primaryDevice;
		// deviceId stays "" when there is no primary device.
		if(item != null)
			deviceId = item.uuid;
		
		if(item != null){
			
			deviceName = item.name;
			// The name falls back to the SSID, then to "UNKNOWN": name "  " with SSID "" gives
			// "UNKNOWN".
			if(deviceName.trim().length() == 0){
				deviceName = item.ssid;
				if (deviceName.trim().length() == 0)
					deviceName = "UNKNOWN";
			}
			// onCreate already runs on the UI thread, so runOnUiThread runs this at once.
			this.runOnUiThread(new ConnectionStateRunnable(this, true));			
			// The download starts as the page opens, before any confirmation; its progress comes
			// back through downloadCallback.
			FirmwareUpdater.startDownload(item.ip, downloadCallback);
			
		}else{
			this.runOnUiThread(new ConnectionStateRunnable(this, false));
			
			deviceName = "";
			String text1 = getString(R.string.dev_offline_hint);
			this.runOnUiThread(new StatusTextRunnable(this, text1));
		}

		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// A new dialog is built on every onResume and replaces the field's earlier one; it offers
		// only a confirm button, handled by UpgradeDialogListener.
		confirmDialog = new LinkDialog(this);
		confirmDialog.setTitle("");
		confirmDialog.setAlias("");
		confirmDialog.hideCancelButton();
		confirmDialog.showConfirmButton();
		confirmDialog.listener = new UpgradeDialogListener(this);
		
	}

	/**
	 * Each helper moves a view update onto the UI thread: the show helpers through runOnUiThread,
	 * the post helpers through the handler, which is bound to the main thread because it is
	 * created with the activity.
	 */
	static void showDisconnected(DeviceNewUpgradeActivity activity) {
		activity.runOnUiThread(new ConnectionStateRunnable(activity, false));
	}

	static void showStatusText(DeviceNewUpgradeActivity activity, String text) {
		activity.runOnUiThread(new StatusTextRunnable(activity, text));
	}

	static void postDownloadState(DeviceNewUpgradeActivity activity, int state, String text) {
		activity.handler.post(new DownloadStateRunnable(activity, state, text));
	}

	/**
	 * Drops the primary device's UUID from both the device manager and DeviceRecordManager; with
	 * no primary device it does nothing, and it uses no activity state.
	 */
	static void removeCurrentDevice() {
		DeviceItem device = WAApplication.instance.primaryDevice;
		if (device != null) {
			String uuid = device.uuid;
			WAApplication.instance.deviceManager.removeDevice(uuid);
			DeviceRecordManager.getInstance().removeDevice(uuid);
		}
	}

	static void postUpgradeState(DeviceNewUpgradeActivity activity, int state, String text) {
		// UpgradeStateRunnable takes the text before the state, the reverse of this method's
		// parameters.
		activity.handler.post(new UpgradeStateRunnable(activity, text, state));
	}

	static void postRebootState(DeviceNewUpgradeActivity activity, int state) {
		activity.handler.post(new RebootStateRunnable(activity, state));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int code = event.getKeyCode();
		// HOME events that reach the activity are consumed.
		if(code == KeyEvent.KEYCODE_HOME)
			return true;		
		return super.dispatchKeyEvent(event);
	}	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key without calling super, so Activity's default key-down
		// handling never runs here.
		return false;
	}
}
