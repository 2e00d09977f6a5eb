/*
 * First step of loading the access-point list. When the device's properties arrive, its reported
 * network name (essid) is passed with a new ApListReceiver to DeviceApi.fetchApList for the
 * primary device. An error only closes the wait dialog.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import com.galsaza.app.WAApplication;
import com.galsaza.media.DeviceApi;
import com.galsaza.media.ResultListener;
import com.galsaza.model.DeviceProperty;

final class DeviceScanCallback implements ResultListener {
    final ConnectNetworkFragment fragment;

    DeviceScanCallback( final ConnectNetworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError() {
        WAApplication.instance.showProgressDialog( this.fragment.getActivity(), false, null);
    }

    @Override
    public final void onResult( final DeviceProperty property) {
        final String ssid = property.essid;
        DeviceApi.fetchApList( WAApplication.instance.primaryDevice, new ApListReceiver( this, ssid));
    }
}
