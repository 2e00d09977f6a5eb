/*
 * Shows a read-only list of facts about the application's primary device, each row pairing a title
 * from a string array with a value text. onCreate builds every row once and fixes which rows are
 * visible. onResume then gets a DeviceProperty, either built from the cached DeviceItem or fetched
 * through DeviceApi with AboutDeviceCallback reporting back. fillInfoItems writes each value into
 * its row by fixed index and hands the visible rows to the adapter. The rows in infoItems are the
 * state these steps share, so onCreate must run before any fill.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.app.ActivityHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.adapter.DeviceInfoAdapter;
import com.galsaza.media.DeviceApi;
import com.galsaza.media.device.DeviceInfoCallback;
import com.galsaza.media.format.DeviceInfoFormatter;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceOptions;
import com.galsaza.model.DeviceProperty;
import com.galsaza.storage.WifiPasswordStore;
import com.galsaza.view.dialog.LinkDialog;
import com.galsaza.view.dialog.LoadingDialog;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

public class AboutDeviceActivity extends Activity {

	Button backButton = null;
	TextView titleView = null;
	
	DeviceInfoAdapter infoAdapter = null;
	ListView infoList = null;
	String[] infoTitles = new String[]{};
	/**
	 * Holds every row, visible or not; address carries the shown value text and enabled decides
	 * whether takeVisibleItems keeps the row.
	 */
	List<DeviceOptions> infoItems = null;
	
	Handler handler = new Handler();
	/**
	 * Cleared by AboutDeviceCallback.onError; nothing in this class sets it.
	 */
	boolean loading = false;
	
	WifiPasswordStore deviceController;
	LinkDialog dialog;
	LoadingDialog loadingDialog;
	
	final DeviceInfoCallback deviceCallback = new AboutDeviceInfoCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_about_device);

		dialog = new LinkDialog(AboutDeviceActivity.this);
		
		backButton = (Button)findViewById(R.id.vback);
		titleView = (TextView)findViewById(R.id.vtitle);
		infoList = (ListView)findViewById(R.id.vlist);
		titleView.setText(getString(R.string.dev_information).toUpperCase());
		infoTitles = getResources().getStringArray(R.array.devicemanage_deviceinfo_list);

		
		infoItems = new ArrayList<DeviceOptions>();
		// Rows 0 to 11 are enabled with priority equal to their index; any row from 12 up is
		// disabled with priority -1, so with fourteen titles rows 12 and 13 never show.
		for(int i=0; i< infoTitles.length; i++){
			DeviceOptions o = new DeviceOptions();
			o.name = infoTitles[i];
			o.address = "";
			switch(i){
			case 0:
				o.enabled = true;
				o.autoConnect = true;
				o.priority = 0;
				break;

			case 1:
				o.enabled = true;
				o.autoConnect = true;
				o.priority = 1;
				break;

			case 2:
				o.enabled = true;
				o.autoConnect = true;
				o.priority = 2;
				break;

			case 3:
				o.enabled = true;
				o.autoConnect = true;
				o.priority = 3;
				break;

			case 4:
				o.enabled = true;
				o.autoConnect = true;
				o.priority = 4;
				break;

			case 5:
				o.enabled = true;
				o.autoConnect = true;
				o.priority = 5;
				break;

			case 6:
				o.enabled = true;
				o.autoConnect = true;
				o.priority = 6;
				break;

			case 7:
				o.enabled = true;
				o.autoConnect = true;
				o.priority = 7;
				break;

			case 8:
				o.enabled = true;
				o.autoConnect = true;
				o.priority = 8;
				break;

			case 9:
				o.enabled = true;
				o.autoConnect = true;
				o.priority = 9;
				break;

			case 10:
				o.enabled = true;
				o.autoConnect = true;
				o.priority = 10;
				break;

			case 11:
				o.enabled = true;
				o.autoConnect = true;
				o.priority = 11;
				break;

			default:
				o.enabled = false;
				o.autoConnect = false;
				o.priority = -1;
				break;
			}
			infoItems.add(o);
		}
		
		// After the loop row 9 is forced visible and row 2 hidden, so with twelve titles eleven
		// rows show; both lookups need at least ten titles.
		DeviceOptions o9 = infoItems.get(9);
		o9.enabled = true;
		
		DeviceOptions o2 = infoItems.get(2);
		o2.enabled = false;

		infoAdapter = new DeviceInfoAdapter(this.getApplicationContext());
		infoList.setAdapter(infoAdapter);		
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);
		
		backButton.setOnClickListener(new BackClickListener(this));
		infoList.setOnItemClickListener(new InfoItemClickListener(this));
		deviceController = new WifiPasswordStore(this);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		 
		DeviceItem item = WAApplication.instance.primaryDevice;
		// For a slave device with notAudioWifi set, no request is made: name, SSID, UUID and IP
		// come from the cached DeviceItem, the IP landing in the apcli0 row, and rows whose fields
		// stay null keep their earlier text.
		if(item.role.equals("slave") && WAApplication.instance.notAudioWifi){
			DeviceProperty info = new DeviceProperty();
			info.deviceName = item.name;
			info.ssid = item.ssid;
			info.uuid = item.uuid;
			info.apcli0 = item.ip;
			this.fillInfoItems(info);
		}else{
			// The wait dialog shown here is hidden by AboutDeviceCallback.onError or by closePage.
			WAApplication.instance.showProgressDialog(this, true, getString(R.string.pleasewait));
			DeviceApi.fetchDeviceStatus(item, new AboutDeviceCallback(this));
		}
	}
	
	/**
	 * Writes each non-null field as ": value" into the row at its fixed index, 0 to 11, which must
	 * match the title array order; a null status does nothing and a null field leaves its row's
	 * text as it was.
	 */
	final void fillInfoItems(DeviceProperty status){
		if(status != null){	
		try{
			
			List<DeviceOptions> items = infoItems;
			// An empty row list skips the fill and leaves the adapter as it was.
			if((infoItems != null) && (infoItems.size() > 0)){
				
				DeviceItem device = WAApplication.instance.primaryDevice;

				// Prefer the device's own name; fall back to the SSID
				if(device.name.trim().length() == 0){
					items.get(0).address = ": " + status.ssid;
				}
				else
					items.get(0).address = ": " + device.name.trim();
				
				if(status.ssid != null)
				{
					items.get(1).address = ": " + status.ssid;
					items.get(1).itemType = 0;
				}
				
				if(status.hardware != null)
					items.get(2).address = ": " + DeviceInfoFormatter.format(status.hardware);
				
				if(status.firmware != null)
				{
					items.get(3).address = ": " + DeviceInfoFormatter.format(status.firmware);
					boolean isNewVersion = false;
					// The firmware row gets itemType 2 when versionUpdate is "1", the player
					// status is 1, or the build contains "backup" in any case, such as
					// "R2-Backup"; otherwise it gets 0.
					if(device.deviceStatus.versionUpdate.equals("1"))
						isNewVersion = true;
					
					if(!isNewVersion && device.player.getStatus() == 1)
						isNewVersion = true;
					
					boolean delta = false;
					if(device.deviceStatus.build != null && device.deviceStatus.build.toLowerCase().contains("backup"))					
							delta = true;						
					if(delta || isNewVersion)
						items.get(3).itemType = 2;
					else
						items.get(3).itemType = 0;
				}
				if(status.uuid != null)
					items.get(4).address = ": " + status.uuid;
				
				// The IP and ESSID rows read the cached DeviceItem, not the fetched status.
				if(device.ip != null)
					items.get(5).address = ": " + device.ip;
				
				if(status.apcli0 != null)
					items.get(6).address = ": " + status.apcli0;
				
				if(status.release != null)
					items.get(7).address = ": " + status.release;
				
				if(device.deviceStatus.essid != null)
					items.get(8).address = ": " + device.deviceStatus.essid;
				
				if(status.language != null){
					items.get(9).address = ": " + status.language.toUpperCase();
					items.get(9).itemType = 1;
				}
				
				if(status.securemode != null){
					// Only a trimmed "0" means off, so " 0 " shows off while "1" or an empty
					// string shows on.
					if(status.securemode.trim().equals("0"))
						items.get(10).address = ": " + getString(R.string.dev_password_status_off);
					else
						items.get(10).address = ": " + getString(R.string.dev_password_status_on);
					items.get(10).itemType = 1;
				}
				
				if(status.securemode != null)
					items.get(11).address = "";
				
				// Hidden rows are filled too, so row 2 carries its hardware text though
				// takeVisibleItems leaves it out.
				infoAdapter.setItems(takeVisibleItems());
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		}
	}

	/**
	 * Hides the shared wait dialog, unregisters from ActivityHelper, then finishes with the
	 * slide-left transition, which has to follow finish to apply to this exit.
	 */
	static void closePage(AboutDeviceActivity activity){
		WAApplication.instance.showProgressDialog(activity, false, null);
		ActivityHelper.getInstance();
		ActivityHelper.removeActivity(activity);
		activity.finish();
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	static void doNothing(){}
	
	/**
	 * Returns the enabled rows in their original order; infoItems keeps every row, so a later
	 * fillInfoItems call (each onResume) refreshes the values.
	 */
	final List<DeviceOptions> takeVisibleItems(){
		List<DeviceOptions> items = new ArrayList<DeviceOptions>();
		
		for(DeviceOptions option : infoItems){
			if(option.enabled) items.add(option);
		}
		
		return items;
	}
}
