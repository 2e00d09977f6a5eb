/*
 * Runs on the station fragment's handler after its preset list arrives. It reaches that fragment
 * through TuneResultCallback and ItemSelectListener. If menuDialog exists and is not showing, it
 * titles the dialog with the selected station's title, shows it centred on the root view and posts
 * the presets.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.view.Gravity;

import java.util.List;

final class PopupShowRunnable implements Runnable {
    final TuneResultCallback owner;
    final List items;

    PopupShowRunnable(TuneResultCallback owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        if (owner.owner.owner.menuDialog != null && !owner.owner.owner.menuDialog.isShowing()) {
            owner.owner.owner.menuDialog.setPresetTitle(owner.owner.owner.selectedStation.title);
            owner.owner.owner.menuDialog.showAtLocation(this.owner.owner.owner.rootView, Gravity.CENTER, 0, 0);
            owner.owner.owner.menuDialog.postPresetList(this.items);
        }
    }
}
