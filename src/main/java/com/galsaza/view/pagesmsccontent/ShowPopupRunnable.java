/*
 * Runs on the fragment's handler after a preset list load: if loadingDialog exists and is not
 * showing, it is shown centred over the fragment's root view and given the list; an already
 * showing popup keeps its contents and the list is dropped.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.Gravity;

import java.util.List;

final class ShowPopupRunnable implements Runnable {
    final LoadingCallback callback;
    final List items;

    ShowPopupRunnable(LoadingCallback paramLoadingCallback, List paramList) {
        this.callback = paramLoadingCallback;
        this.items = paramList;
    }

    @Override
    public final void run() {
        if ((this.callback.fragment.loadingDialog != null) && (!this.callback.fragment.loadingDialog.isShowing())) {
            this.callback.fragment.loadingDialog.showAtLocation(this.callback.fragment.rootView, Gravity.CENTER, 0, 0);
            this.callback.fragment.loadingDialog.postPresetList(this.items);
        }
    }
}
