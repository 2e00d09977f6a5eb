/*
 * Handler kept by a status fragment as its owner; handleMessage passes every message to the base
 * Handler and does nothing else.
 */
package com.galsaza.view.pagesmsccontent.easylink.status;

import android.os.Handler;
import android.os.Message;

final class LinkStatusHandler extends Handler {
    final LinkStatusFragment owner;

    LinkStatusHandler( LinkStatusFragment frag ) {
        super();
        owner = frag;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage( msg );
    }
}
