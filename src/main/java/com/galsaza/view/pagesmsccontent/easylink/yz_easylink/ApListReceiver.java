/*
 * Turns an access-point scan result into the list shown by ConnectNetworkFragment. It first makes
 * sure the network the device reported is present in the list. It then drops unusable and
 * device-owned entries, sorts the rest by signal, and gives them to a new adapter with that
 * network selected. ApListRefreshTask is posted to attach the adapter on the UI thread. Either
 * callback closes the wait dialog.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.app.Activity;

import com.galsaza.adapter.ApListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.media.ApListListener;
import com.galsaza.model.ApScanItem;
import com.galsaza.utils.SsidDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class ApListReceiver implements ApListListener {
    final DeviceScanCallback parent;
    final String ssid;

    ApListReceiver( final DeviceScanCallback parent,  final String ssid) {
        this.parent = parent;
        this.ssid = ssid;
    }

    @Override
    public final void onError() {
        WAApplication.instance.showProgressDialog( this.parent.fragment.getActivity(), false, null);
    }

    @Override
    public final void onApList( final String ssids,  final List<ApScanItem> items) {

        // A new adapter is built for every result, so the list view has to be re-bound by
        // ApListRefreshTask.
        this.parent.fragment.adapter = new ApListAdapter( this.parent.fragment.getActivity());
        System.out.println("aplist:" + ssids);

        boolean flag = false;
        for(int i = 0; i < items.size(); ++i) {
            // The reported name is compared with each item's raw ssid field, not its decoded name.
            if(this.ssid != null && this.ssid.length() > 0 && this.ssid.equals(items.get(i).ssid)) {
                flag = true;
                break;
            }
        }

        // the current network is missing from the scan, so add it as an open entry
        if(!flag && this.ssid != null && this.ssid.length() > 0) {
             ApScanItem item = new ApScanItem();
            item.ssid = this.ssid;
            item.bssid = "00:00:00:00:00:01";
            // An rssi of 100 puts this entry ahead of any scanned entry with a lower value in the
            // sort below.
            item.rssi = 100;
            item.channel = 1;
            item.auth = "OPEN";
            item.encryption = "";
            items.add(item);
        }

         List<ApScanItem> filteredList = new ArrayList<ApScanItem>();
        for(int i = 0; i < items.size(); ++i) {
             ApScanItem item = items.get(i);
            // Drops empty names, names with ':', entries whose BSSID starts with 00:22:6c (the
            // prefix DevWifiSettingFragment treats as the device's own access point), and names
            // starting with allcast_ or linkplay_ in any case; names are read from their hex.
            String name = SsidDecoder.decode(item.ssid);
            if(!item.ssid.equals("") && !name.contains(":") && !item.bssid.startsWith("00:22:6c") && !name.toLowerCase().trim().startsWith("allcast_") && !name.toLowerCase().trim().startsWith("linkplay_")) {
                 filteredList.add(item);
            }

        }

        ApScanItem filteredItems[] = (ApScanItem[])filteredList.toArray(new ApScanItem[0]);

        // strongest signal first; equal signals are ordered by name
        for(int i = 0; i < filteredItems.length; ++i) {
            // Each position i is swapped with any later entry that has a higher rssi, or an equal
            // rssi and a greater ssid, so equal signals end in descending ssid order. Example: [40
            // a, 70 c, 70 d] becomes [70 c, 40 a, 70 d], then [70 d, 40 a, 70 c], then [70 d, 70
            // c, 40 a].
            for(int j = i; j <= filteredItems.length - 1; ++j) {
                if(filteredItems[i].rssi < filteredItems[j].rssi) {
                     ApScanItem deviceItem = filteredItems[i];
                    filteredItems[i] = filteredItems[j];
                    filteredItems[j] = deviceItem;
                } else if(filteredItems[i].rssi == filteredItems[j].rssi && filteredItems[i].ssid.compareTo(filteredItems[j].ssid) < 0) {
                     ApScanItem deviceItem = filteredItems[j];
                    filteredItems[j] = filteredItems[i];
                    filteredItems[i] = deviceItem;
                }
            }
        }

        this.parent.fragment.adapter.setItems( Arrays.asList(filteredItems));
        // The reported network name is passed as given so the adapter can mark it.
        this.parent.fragment.adapter.setSelected( this.ssid);
        ((Activity)this.parent.fragment.listView.getContext()).runOnUiThread( new ApListRefreshTask( this));
        WAApplication.instance.showProgressDialog( this.parent.fragment.getActivity(), false, null);
    }
}
