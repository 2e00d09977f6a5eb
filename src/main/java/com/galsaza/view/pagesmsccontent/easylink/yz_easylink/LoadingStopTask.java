/*
 * Runnable that closes the wait dialog over the fragment's activity, so the dismissal can be
 * posted to a handler or thread.
 */
package com.galsaza.view.pagesmsccontent.easylink.yz_easylink;

import com.galsaza.app.WAApplication;

final class LoadingStopTask implements Runnable {
    final ConnectNetworkFragment fragment;

    @Override
    public final void run() {
        WAApplication.instance.showProgressDialog(this.fragment.getActivity(), false, null);
    }

    LoadingStopTask( final ConnectNetworkFragment fragment) {
        this.fragment = fragment;
    }
}
