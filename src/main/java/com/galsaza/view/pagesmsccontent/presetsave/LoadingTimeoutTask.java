/*
 * requestPage schedules this task on a fresh Timer fifteen seconds out; it only hides the progress
 * dialog and leaves the loading flag as it is.
 */
package com.galsaza.view.pagesmsccontent.presetsave;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

/**
 * Timeout for loading data.
 */
final class LoadingTimeoutTask extends TimerTask {
    final TtpodFragment fragment;

    LoadingTimeoutTask(TtpodFragment fragment2)
    {
        super();
        this.fragment = fragment2;
    }

    public final void run()
    {
      WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
    }
}
