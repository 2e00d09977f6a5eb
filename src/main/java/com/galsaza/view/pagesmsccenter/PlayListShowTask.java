package com.galsaza.view.pagesmsccenter;

import android.view.Gravity;

import java.util.List;

/**
 * Runnable posted by PlayListCallback that shows the activity's menuDialog centered over the list
 * view and fills it with the received items. It acts only when the dialog exists and is not
 * already showing, so a result that arrives while the dialog is open is dropped instead of
 * replacing its items.
 */
final class PlayListShowTask implements Runnable {
    final PlayListCallback callback;
    final List<org.teleal.cling.support.c.a.b.PresetKey> items;

    PlayListShowTask(PlayListCallback callback, List<org.teleal.cling.support.c.a.b.PresetKey> items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public final void run() {
        if (callback.activity.menuDialog != null
                && !callback.activity.menuDialog.isShowing()) {
            callback.activity.menuDialog.showAtLocation(callback.activity.listView, Gravity.CENTER, 0, 0);
            callback.activity.menuDialog.setItems(this.items);
        }
    }
}
