/*
 * Timer task that calls showProgressDialog with false for the menu fragment's activity, on the
 * Timer's own thread; XimalayaMenuFragment schedules it 15 seconds ahead.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

final class HideLoadingTask extends TimerTask {
    final XimalayaMenuFragment ownerFragment;

    @Override
    public final void run() {
        WAApplication.instance.showProgressDialog(ownerFragment.getActivity(), false, null);
    }

    HideLoadingTask(XimalayaMenuFragment fragment) {
        ownerFragment = fragment;
    }
}
