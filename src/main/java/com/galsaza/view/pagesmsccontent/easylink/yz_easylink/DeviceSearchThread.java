/*
 * Polls DeviceRegistry every two seconds for up to fifteen seconds, looking for the device whose
 * trimmed SSID equals LinkDeviceAddActivity.sLinkSsid. A match becomes the application's
 * primaryDevice and moves the hosting activity to LINK_YZ_SET_CONNECT_NETWORK. If time runs out
 * first, the progress dialog is dismissed instead, provided the fragment still has an activity.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.os.Looper;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.DeviceRegistry;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkStage;

final class DeviceSearchThread extends Thread {
    final DevWifiSettingFragment owner;
    boolean stopped = false;
    int remainingMs = 15 * 1000;
    int intervalMs = 2000;

    DeviceSearchThread( DevWifiSettingFragment frag ) {
        super();
        owner = frag;
    }

    public void run() {
        super.run();

        while ( stopped == false ) {
            DeviceRegistry reg = DeviceRegistry.getInstance();

            // Look for the device whose SSID matches the one being linked.
            for ( DeviceItem item : reg.getAll() ) {
                String ssid = WAApplication.trimQuotes( item.ssid );
                if ( ssid.equals( LinkDeviceAddActivity.sLinkSsid ) == false ) {
                    continue;
                }

                WAApplication.instance.primaryDevice = item;

                {
                    LinkDeviceAddActivity l = ( (LinkDeviceAddActivity) owner.getActivity() );
                    l.showStep( LinkStage.LINK_YZ_SET_CONNECT_NETWORK );
                }

                // After a match the countdown block below still runs once, so the thread sleeps
                // one more interval before it exits.
                stopped = true;
                break;
            }

            // Check for timeout.
            try {
                // Example: 15000 drops by 2000 per pass and reaches 1000 after seven passes; the
                // eighth pass leaves -1000 and stops the loop, after about sixteen seconds of
                // sleeping in all.
                remainingMs -= intervalMs;
                if ( remainingMs <= 0 ) {
                    stopped = true;
                }

                Thread.sleep( intervalMs );
            } catch ( InterruptedException e ) {
                e.printStackTrace();
            }
        }
        // Timed out without the device: the search's progress dialog goes away.
        if ( remainingMs <= 0 && owner.getActivity() != null ) {
            WAApplication.instance.showProgressDialog( owner.getActivity(), false, null );
        }
    }
}
