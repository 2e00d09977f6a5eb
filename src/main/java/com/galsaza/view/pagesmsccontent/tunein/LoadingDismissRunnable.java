/*
 * Hides the progress dialog. SectionSelectListener posts it with a 10-second delay as a fallback,
 * and LoadCallback removes it if the fetch answers first.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.app.WAApplication;

final class LoadingDismissRunnable implements Runnable {
    final NetRadioMenuFragment owner;

    LoadingDismissRunnable(NetRadioMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgressDialog(this.owner.getActivity(), false, null);
    }
}
