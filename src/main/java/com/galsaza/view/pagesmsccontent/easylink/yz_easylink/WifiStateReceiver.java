/*
 * Reacts to LinkAddFragment's two custom Wi-Fi broadcasts: connected shows the add button and
 * status hint, while disconnected hides them and offers the Wi-Fi settings button; other actions
 * are ignored.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class WifiStateReceiver extends BroadcastReceiver {
    final LinkAddFragment owner;

    WifiStateReceiver( LinkAddFragment frag ) {
        super();
        owner = frag;
    }

    @Override
    public void onReceive( Context context, Intent intent ) {
        String action = intent.getAction();
        if ( action.equals( "wifi  connected" ) == true ) {
            owner.updateButtons( true );
        } else if ( action.equals( "wifi disconnected" ) == true ) {
            owner.updateButtons( false );
            // Must come after updateButtons, which always hides this button.
            owner.wifiSettingBtn.setVisibility( View.VISIBLE );
        }
    }
}
