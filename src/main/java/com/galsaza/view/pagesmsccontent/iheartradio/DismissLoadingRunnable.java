/*
 * Hides the shared progress dialog by calling showProgressDialog with false and no message;
 * PlayItemClickListener posts this runnable after showing that dialog.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import com.galsaza.app.WAApplication;

final class DismissLoadingRunnable implements Runnable {
    final IHeartRadioMainFragment fragment;

    DismissLoadingRunnable(IHeartRadioMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
    }
}
