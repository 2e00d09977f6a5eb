/*
 * Receiver for the "expand slide" broadcast registered by BottomPlayFragment.onCreate; it expands
 * the shared panel, but only while panelCollapsed is true and slidingLayout has been set.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ExpandSlideReceiver extends BroadcastReceiver {
    final BottomPlayFragment owner;

    ExpandSlideReceiver(BottomPlayFragment paramBottomPlayFragment) {
        this.owner = paramBottomPlayFragment;
    }

    @Override
    public final void onReceive(Context paramContext, Intent paramIntent) {
        String action = paramIntent.getAction();

        // Only the filtered action is acted on; getAction is not checked for null here.
        if (action.equals("expand slide"))
            if ((BottomPlayFragment.panelCollapsed) && (BottomPlayFragment.slidingLayout != null))
                BottomPlayFragment.slidingLayout.expandPanel();
    }
}
