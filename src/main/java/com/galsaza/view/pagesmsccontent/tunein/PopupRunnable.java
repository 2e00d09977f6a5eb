/*
 * Runs on the fragment's handler after the preset list arrives. If the popup exists and is not
 * already showing, it shows the popup centred on the root view and passes it the presets;
 * otherwise the list is dropped.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.view.Gravity;

import java.util.List;

final class PopupRunnable implements Runnable {
    final LoadCallback owner;
    final List items;

    PopupRunnable(LoadCallback owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        if (owner.owner.popup != null && !owner.owner.popup.isShowing()) {
            owner.owner.popup.showAtLocation(owner.owner.rootView, Gravity.CENTER, 0, 0);
            owner.owner.popup.postPresetList(items);
        }
    }
}
