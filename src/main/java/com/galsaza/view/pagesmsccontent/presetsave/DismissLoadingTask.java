/*
 * Hides the shared progress dialog; PresetClickListener posts it ten seconds after a preset click
 * in case the queue fetch never answers.
 */
package com.galsaza.view.pagesmsccontent.presetsave;

import com.galsaza.app.WAApplication;

final class DismissLoadingTask implements Runnable {
    final TtpodFragment fragment;

    DismissLoadingTask(final TtpodFragment owner)
    {
      fragment = owner;
    }

    public final void run()
    {
      WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
    }
}
