/*
 * Runnable that calls showProgressDialog with false and no message for the play-control page's
 * host activity.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;

final class PageReconnectTask implements Runnable {
    final PlayControlFragment page;

    PageReconnectTask(PlayControlFragment page) {
        this.page = page;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgressDialog(page.getActivity(),
                false, null);
    }
}
