/*
 * Runnable that hides the application's progress dialog for the given playlist activity by passing
 * false and no message to showProgressDialog.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;

final class HideActivityLoadingRunnable
    implements Runnable
{

    final CurrPlayListActivity activity;

    HideActivityLoadingRunnable(CurrPlayListActivity currplaylistactivity)
    {
        activity = currplaylistactivity;
    }

    @Override
    public final void run()
    {
        WAApplication.instance.showProgressDialog(activity, false, null);
    }
}
