/*
 * Hosts the device-linking wizard in vlink_add_frame. createStepFragment maps a LinkStage to a
 * fragment, and showStep, replaceStep and showFragment hand it to FragmentSwitchTask. showStep and
 * showFragment add a back-stack entry; replaceStep does not. The activity holds the link key and
 * chosen device for its fragments, and setDevice mirrors the device into the application's
 * primaryDevice. onKeyDown routes back presses by the fragment currently in the frame.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;

import com.galsaza.app.ActivityHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.easylink.status.LinkResultFragment;
import com.galsaza.view.pagesmsccontent.easylink.status.LinkStatusBaseFragment;
import com.galsaza.view.pagesmsccontent.easylink.status.LinkStatusFragment;
import com.galsaza.view.pagesmsccontent.easylink.yz_easylink.LinkFailedFragment;
import com.galsaza.view.pagesmsccontent.easylink.yz_easylink.DefaultLinkFailedFragment;
import com.galsaza.view.pagesmsccontent.easylink.yz_easylink.LinkAddFragment;
import com.galsaza.view.pagesmsccontent.easylink.yz_easylink.LinkSuccessFragment;
import com.galsaza.view.pagesmsccontent.easylink.yz_easylink.WpsGifFragment;
import com.galsaza.view.pagesmsccontent.easylink.yz_easylink.EasylinkConfigFragment;
import com.galsaza.view.pagesmsccontent.easylink.yz_easylink.FragEasyYZLinkPwd;
import com.galsaza.view.pagesmsccontent.easylink.yz_easylink.ConnectNetworkFragment;
import com.galsaza.view.pagesmsccontent.easylink.yz_easylink.YzLinkBaseFragment;
import com.galsaza.view.pagesmsccontent.easylink.yz_easylink.DevWifiSettingFragment;
import com.galsaza.youzhuan.R;

public class LinkDeviceAddActivity extends FragmentActivity {

	/**
	 * Static, so these values are shared by every instance and outlive a single activity within
	 * the process.
	 */
	public static String sLinkSsid = "";
	public static String sLinkPassword = "";
	public static boolean sLinkActive = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_link_add);

		ActivityHelper.init();
		ActivityHelper.addActivity(this);
		Intent intent = getIntent();
		if (intent != null) {
			// With the LinkLoader extra the wizard opens at device search, otherwise at step one.
			// Neither start is put on the back stack, and a null intent shows no fragment.
			if (intent != null && intent.hasExtra("LinkLoader")) {
				

				Fragment fragment = this.createStepFragment(LinkStage.LINK_YZ_DEVICES_SEARCH);
				runOnUiThread(new FragmentSwitchTask(this, fragment, false));
				
				
			} else {
				Fragment fragment = this.createStepFragment(LinkStage.LINK_YZ_STEP1);
				runOnUiThread(new FragmentSwitchTask(this, fragment, false));
				
				
			}

		}
	}

     /**
      * Time of the last back press on LinkStatusFragment; 0 means no press yet, so the first press
      * always takes the toast branch.
      */
     long lastBackPressTime = 0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
				
				 Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);

				// With entries on the back stack, any LinkStatusBaseFragment other than
				// LinkStatusFragment handles back itself through onBack.
				if (fragment instanceof LinkStatusBaseFragment && !(fragment instanceof LinkStatusFragment)) {
					((LinkStatusBaseFragment) fragment).onBack();
					result = true;
					break;
				}
			}
				 // Here LinkResultFragment swallows back, LinkStatusFragment needs a double press,
				 // and any other fragment is passed to super.onKeyDown.
				 Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
					if(fragment instanceof LinkResultFragment){
					}else if(fragment instanceof LinkStatusFragment){
						if(keyCode==KeyEvent.KEYCODE_BACK){
							long nowTime = System.currentTimeMillis();
							Log.d("keyback", " ; distTime:"+(nowTime -lastBackPressTime));
							// a second back press within two seconds exits
							if(nowTime -lastBackPressTime<=2*1000){
								lastBackPressTime = 0;
								WAApplication.instance.releaseResources();
								WAApplication.initServices();
								result = true;
								break;

							
								
							}else{
								lastBackPressTime = nowTime;
								WAApplication.instance.showToast(this, this.getString(R.string.app_exit_twice_clicked));
								result = true;
								break;

								
							}
						
							
							
						}
					}else{
						result = super.onKeyDown(keyCode, event);
					}
			break;
		default:
			result = super.onKeyDown(keyCode, event);
		}
		

		return result;
	}

	/**
	 * Adds a back-stack entry, so back returns to the current step.
	 */
	public final void showStep(LinkStage stage) {
		Fragment fragment = this.createStepFragment(stage);
		runOnUiThread(new FragmentSwitchTask(this, fragment, true));
	}

	/**
	 * Replaces the current step without a back entry, so back skips it.
	 */
	public final void replaceStep(LinkStage stage) {
		Fragment fragment = this.createStepFragment(stage);
		runOnUiThread(new FragmentSwitchTask(this, fragment, false));
	}

	/**
	 * Builds a fresh fragment per call. Stages with no case here, including every LINK_STEP_* and
	 * other LINK_* value, leave the result null.
	 */
	private YzLinkBaseFragment createStepFragment(LinkStage stage) {
		YzLinkBaseFragment fragment = null;
		switch (stage) {
		
			
		// Step one clears the link key, the device and primaryDevice, so each new attempt starts
		// empty.
		case LINK_YZ_STEP1:
			this.linkKey = "";
			this.device = null;
			WAApplication.instance.primaryDevice = null;
			fragment = new FragEasyYZLinkPwd();
			break;
			
		case LINK_YZ_STEP2:
			fragment = new WpsGifFragment();
			break;
		case LINK_YZ_STEP3:
			fragment = new EasylinkConfigFragment();
			break;
		case LINK_YZ_STEP4:
			// Reaching this stage throws instead of returning a fragment.
			throw new IllegalArgumentException("not implements null");
			

		case LINK_YZ_OK:
			fragment = new LinkSuccessFragment();
			break;
		case LINK_YZ_OK_THEN_DEVICES_STATUS:
			// Both this stage and device search produce a LinkAddFragment.
			fragment = new LinkAddFragment();
			break;
		case LINK_YZ_FAILED:
			fragment = new LinkFailedFragment();
			break;

		case LINK_YZ_RETRY:
			fragment = new DefaultLinkFailedFragment();
			break;

		case LINK_YZ_DEVICES_SEARCH:
			fragment = new LinkAddFragment();
			break;

		case LINK_YZ_DEVICES_SETTING:
			fragment = new DevWifiSettingFragment();
			break;

		case LINK_YZ_SET_CONNECT_NETWORK:
			fragment = new ConnectNetworkFragment();
			break;
		

		}

		return fragment;
	}

	private DeviceItem device;

	public final String getLinkKey() {
		return linkKey;
	}

	private String linkKey = "";

	

	public final void showFragment(Fragment fragment) {
		runOnUiThread(new FragmentSwitchTask(this, fragment, true));
	}

	/**
	 * Writes both fields, keeping this activity's device and the application's primaryDevice equal
	 * until step one clears them.
	 */
	public final void setDevice(DeviceItem device) {
		this.device = device;
		WAApplication.instance.primaryDevice = device;
	}

	public final void setLinkKey(String key) {
		linkKey = key;
	}

	public final DeviceItem getDevice() {
		return device;
	}

}
