/*
 * Switches the phone to a chosen access point unless it is already joined. The scan item's ssid is
 * hex-decoded first. If the phone is already on that network, a success toast is shown. Otherwise
 * a wait dialog names the network, and the fragment's utils connect with dialogs off and
 * connectListener as the callback.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.ByteUtils;
import com.galsaza.utils.WifiConnector;
import com.galsaza.youzhuan.R;

final class ApplyWifiConfigTask implements Runnable {
    final ConnectNetworkFragment fragment;

    final ApScanItem device;

    ApplyWifiConfigTask( final ConnectNetworkFragment fragment,  final ApScanItem d) {
        this.fragment = fragment;
        this.device = d;
    }

    @Override
    public final void run() {
         String ssidString = ByteUtils.decodeHexString(this.device.ssid);
        if(WifiConnector.isConnectedToSsid( this.fragment.getActivity().getApplication(), ssidString)) {
            WAApplication.instance.showToast(this.fragment.getActivity(), this.fragment.getString(R.string.ap_config_ok));
        } else {
            WAApplication.instance.showProgressDialog(this.fragment.getActivity(), true, this.fragment.getString(R.string.wifi_switch_to_start) + "\n" + ssidString + this.fragment.getString(R.string.wifi_switch_to_end));
            this.fragment.utils.setShowDialog(false);
            this.fragment.utils.setCallback(this.fragment.connectListener);
             // A temporary DeviceItem carries the decoded name as both ssid and name, and that is
             // all connectToDevice is given.
             DeviceItem d = new DeviceItem();
            d.ssid = ssidString;
            d.name = ssidString;
            this.fragment.utils.connectToDevice( d);
            // Pending handler work, searchRunnable included, is dropped so a scheduled search does
            // not run while the network changes.
            this.fragment.handler.removeCallbacksAndMessages(null);
            this.fragment.handler.removeCallbacks(this.fragment.searchRunnable);
        }

    }
}
