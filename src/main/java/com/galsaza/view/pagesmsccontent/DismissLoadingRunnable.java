/*
 * Hides the application's loading dialog for a list fragment; postHideLoading runs it one second
 * after being called.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;

final class DismissLoadingRunnable implements Runnable {
    final BaseListFragment fragment;
    DismissLoadingRunnable(BaseListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void run() {
        WAApplication.instance.showProgressDialog(this.fragment.getActivity(), false, null);
    }
}
