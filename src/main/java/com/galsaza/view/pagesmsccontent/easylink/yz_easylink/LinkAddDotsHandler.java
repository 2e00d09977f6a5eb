/*
 * Animates LinkAddFragment's search hint. A message whose what is 0 to 5 shows hintText followed
 * by that many dots, and each message schedules the next count half a second later, so a full
 * cycle takes three seconds. The cycle runs until the fragment removes this handler's pending
 * messages.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import android.os.Handler;
import android.os.Message;

final class LinkAddDotsHandler extends Handler {
    final LinkAddFragment owner;

    LinkAddDotsHandler( LinkAddFragment frag ) {
        super();
        owner = frag;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage( msg );

        int what = msg.what;

        switch ( what ) {
            case 0: owner.searchHint.setText( owner.hintText );
                break;
            case 1: owner.searchHint.setText( owner.hintText + " ." );
                break;
            case 2: owner.searchHint.setText( owner.hintText + " .." );
                break;
            case 3: owner.searchHint.setText( owner.hintText + " ..." );
                break;
            case 4: owner.searchHint.setText( owner.hintText + " ...." );
                break;
            case 5: owner.searchHint.setText( owner.hintText + " ....." );
                break;
        }

        // Cycle through 0..5 dots every half second.
        what++;
        // Example: what 5 becomes 6, wraps to 0, and the bare hint shows next.
        if ( what >= 6 ) {
            what = 0;
        }
        sendEmptyMessageDelayed( what, 500L );
    }
}
