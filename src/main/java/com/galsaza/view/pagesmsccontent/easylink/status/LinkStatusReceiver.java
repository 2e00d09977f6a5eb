/*
 * Broadcast receiver tied to its owning status fragment; onReceive has an empty body, so an intent
 * it gets leaves all state unchanged.
 */
package com.galsaza.view.pagesmsccontent.easylink.status;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LinkStatusReceiver extends BroadcastReceiver {
    final LinkStatusFragment owner;

    LinkStatusReceiver( LinkStatusFragment frag ) {
        super();
        owner = frag;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
