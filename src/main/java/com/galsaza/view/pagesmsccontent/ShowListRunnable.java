/*
 * Shows the fragment's current preset popup centred over the page and fills it with the fetched
 * list; with no popup, or one already showing, the list is dropped.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.Gravity;

import java.util.List;

class ShowListRunnable implements Runnable {
    final List items;
    final LoadCallback loadCallback;

    public ShowListRunnable(LoadCallback callback, List list) {
        this.loadCallback = callback;
        this.items = list;
    }

    @Override
    public void run() {
        if (loadCallback.fragment.presetDialog != null) {
            if (!loadCallback.fragment.presetDialog.isShowing()) {
                loadCallback.fragment.presetDialog.showAtLocation(loadCallback.fragment.rootView, Gravity.CENTER, 0, 0);
                loadCallback.fragment.presetDialog.postPresetList(items);
            }
        }
    }
}
