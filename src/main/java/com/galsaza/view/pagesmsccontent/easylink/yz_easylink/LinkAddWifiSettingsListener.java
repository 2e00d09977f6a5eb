/*
 * Opens the system Wi-Fi settings screen when LinkAddFragment's settings button is tapped,
 * starting the activity through the fragment, which must be attached at that moment.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.content.Intent;
import android.view.View;

final class LinkAddWifiSettingsListener implements View.OnClickListener {
    final LinkAddFragment owner;

    LinkAddWifiSettingsListener( LinkAddFragment frag ) {
        owner = frag;
    }

    @Override
    public void onClick( View v ) {
        Intent i = new Intent( "android.settings.WIFI_SETTINGS" );
        owner.startActivity( i );
    }
}
