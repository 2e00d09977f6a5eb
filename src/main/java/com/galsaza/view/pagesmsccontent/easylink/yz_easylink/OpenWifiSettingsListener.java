/*
 * Click listener that opens the system Wi-Fi settings screen for DevWifiSettingFragment, starting
 * the activity through the fragment, so the fragment must be attached when the button is tapped.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.content.Intent;
import android.view.View;

final class OpenWifiSettingsListener implements View.OnClickListener {
    final DevWifiSettingFragment owner;

    OpenWifiSettingsListener( DevWifiSettingFragment frag ) {
        owner = frag;
    }

    @Override
    public void onClick(View v) {
        Intent localIntent = new Intent( "android.settings.WIFI_SETTINGS" );
        owner.startActivity( localIntent );
    }
}
