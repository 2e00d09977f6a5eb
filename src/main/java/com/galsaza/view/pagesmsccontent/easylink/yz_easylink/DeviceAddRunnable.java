/*
 * Runs on EasylinkConfigFragment's handler once a device reply has been accepted. It opens a
 * YzLinkCheckFragment set up with the reported IP and the UUID value. If that fails with any
 * exception while the fragment is still attached, it shows a toast and returns to
 * MusicContentPagersActivity. The ip may be null, because update posts this runnable whether or
 * not the reply held an IP.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.content.Intent;

import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.youzhuan.R;

	final class DeviceAddRunnable implements Runnable {
		final EasylinkConfigFragment fragment;
		final String ip;
		final String uuid;

		DeviceAddRunnable(EasylinkConfigFragment configFragment,
				String string, String string2) {
			this.fragment = configFragment;
			this.ip = string;
			this.uuid = string2;
		}

		@Override
		public final void run() {
			try {
				YzLinkCheckFragment linkCheckFragment = new YzLinkCheckFragment();
				linkCheckFragment.setExpectedAddress(ip);
				linkCheckFragment.setDeviceSsid(uuid);
				((LinkDeviceAddActivity) this.fragment.getActivity())
						.showFragment(linkCheckFragment);
			} catch (Exception localException) {
				localException.printStackTrace();
				// The posted task can run after the fragment has left its activity. Without this
				// check the cast and the getString call would throw.
				if (this.fragment.getActivity() != null) {
					WAApplication.instance.showToast(this.fragment.getActivity(),
							this.fragment.getString(R.string.deviceaddflow_wpstips_004));
					LinkDeviceAddActivity activity = (LinkDeviceAddActivity) this.fragment
							.getActivity();
					Intent localIntent = new Intent(activity,
							MusicContentPagersActivity.class);
					// CLEAR_TOP finishes any activities above an existing
					// MusicContentPagersActivity, so the link screens drop off the back stack.
					localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					activity.startActivity(localIntent);
					activity.overridePendingTransition(0, R.anim.push_right_out);
				}
			}
		}
	}
